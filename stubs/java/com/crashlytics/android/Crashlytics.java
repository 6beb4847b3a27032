// Stand-in for the Crashlytics kit of Fabric: a plain kit object that does nothing.
package com.crashlytics.android;

public class Crashlytics {
}
