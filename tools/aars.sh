#!/bin/bash
# Part of the Maven build (generate-sources). Nothing merges Android libraries here, so this
# unpacks each AAR that Maven copied: its classes go to target/classes, its res/ to aapt.
# Debian's aapt then makes R for the app and for each library package, and the resource apk
# that Robolectric reads (src/test/resources/com/android/tools/test_config.properties).
set -e
aars=$1
target=$2
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/exploded" "$target/generated-sources/r"
res=()
pkgs=()
for aar in "$aars"/*.aar; do
    dir="$target/exploded/$(basename "$aar" .aar)"
    [ -d "$dir" ] || unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/MANIFEST.MF'
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # The first commit holds this library's R with its own values.
    [ "$pkg" = com.android.databinding.library ] || pkgs+=("$pkg")
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -A "$root/src/main/assets" -S "$root/src/main/res" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$target/resources.ap_"
