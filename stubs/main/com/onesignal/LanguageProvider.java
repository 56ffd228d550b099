// Stand-in for OneSignal's internal language provider interface: tells the language to send.
package com.onesignal;

public interface LanguageProvider {
    String getLanguage();
}
