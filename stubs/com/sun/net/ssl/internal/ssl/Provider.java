/*
 * Stand-in for com.sun.net.ssl.internal.ssl.Provider, the old JSSE provider class that the GID
 * code adds with Security.addProvider. The class is gone from Java 17, where JSSE is always
 * installed as "SunJSSE": this provider carries that name and adds nothing, so addProvider
 * leaves the provider list as it is.
 */
package com.sun.net.ssl.internal.ssl;

public final class Provider extends java.security.Provider {

    public Provider() {
        super("SunJSSE", "17", "JSSE (ja instalado no Java 17)");
    }
}
