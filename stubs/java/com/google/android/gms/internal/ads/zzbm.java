package com.google.android.gms.internal.ads;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for one of Play services' internal ads messages (not served at a version that fits the
 * gass files): zzbm.zza holds a request's signals and serializes them to bytes; zzbm.zza.zza
 * builds one.
 */
public final class zzbm {

    /**
     * Java source can't nest a class in one of its own name, so the builder is declared here and
     * reached as zzbm.zza.zza through inheritance.
     */
    public static class Base {
        public static final class zza {
            private final String signals;

            public zza(String signals) {
                this.signals = signals;
            }

            public Object zzbaf() {
                return new zzbm.zza(signals);
            }
        }
    }

    public static final class zza extends Base {
        private final String signals;

        zza(String signals) {
            this.signals = signals;
        }

        public byte[] toByteArray() {
            return signals.getBytes(StandardCharsets.UTF_8);
        }
    }
}
