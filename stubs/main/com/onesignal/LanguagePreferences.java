// Stand-in for OneSignal's internal preferences holder that its language provider is given.
package com.onesignal;

public final class LanguagePreferences {
}
