package com.google.android.gms.internal.ads;

/**
 * Stand-in for one of Play services' internal ads messages (not served at a version that fits the
 * gass files): a request with its package, its type and a zzddh signal, built through zzaqn().
 */
public final class zzddn {

    public enum zza {
        BLOCKED_IMPRESSION
    }

    private String packageName;
    private zza type;
    private zzddh signal;

    public static Builder zzaqn() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "{package=" + packageName + ", type=" + type + ", signal=" + signal + "}";
    }

    public static final class Builder {
        private final zzddn message = new zzddn();

        public Builder zzgt(String packageName) {
            message.packageName = packageName;
            return this;
        }

        public Builder zzb(zza type) {
            message.type = type;
            return this;
        }

        public Builder zza(zzddh.Builder signal) {
            message.signal = (zzddh) signal.zzbaf();
            return this;
        }

        public Object zzbaf() {
            return message;
        }
    }
}
