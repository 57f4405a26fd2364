package com.google.android.gms.internal.ads;

/**
 * Stand-in for one of Play services' internal ads messages (not served at a version that fits the
 * gass files): a signal with its value and its reason, built through zzaqk().
 */
public final class zzddh {

    public enum zza {
        BLOCKED_REASON_BACKGROUND
    }

    private String value;
    private zza reason;

    public static Builder zzaqk() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "{value=" + value + ", reason=" + reason + "}";
    }

    public static final class Builder {
        private final zzddh message = new zzddh();

        public Builder zzgs(String value) {
            message.value = value;
            return this;
        }

        public Builder zzb(zza reason) {
            message.reason = reason;
            return this;
        }

        public Object zzbaf() {
            return message;
        }
    }
}
