// Stand-in for the Facebook SDK's LoggingBehavior: the SDK is not on the class path here.
package com.facebook;

/** Kinds of SDK debug output that can be switched on with FacebookSdk.addLoggingBehavior. */
public enum LoggingBehavior {
    APP_EVENTS
}
