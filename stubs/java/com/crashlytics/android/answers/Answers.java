// Stand-in for the Answers kit of Fabric: a plain kit object that does nothing.
package com.crashlytics.android.answers;

public class Answers {
}
