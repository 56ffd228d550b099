// Stand-in for OneSignal's internal language provider interface: tells the language to send.
package com.onesignal;

public interface h_2 {
    String s();
}
