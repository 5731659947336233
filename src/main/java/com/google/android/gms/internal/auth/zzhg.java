/*
 * Same pattern as zzhf: double and float values travel as their raw long and int bit patterns
 * through the inherited zzhh accessors, and boolean reads and writes go to a zzhi helper picked by
 * the static zzhi.zza flag.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

final class zzhg extends zzhh {

    zzhg(Unsafe unsafe) {
        super(unsafe);
    }

    @Override
    public final double zza(Object instance, long offset) {
        return Double.longBitsToDouble(zzj(instance, offset));
    }

    @Override
    public final float zzb(Object instance, long offset) {
        return Float.intBitsToFloat(zzi(instance, offset));
    }

    @Override
    public final void zzc(Object instance, long offset, boolean value) {
        if (zzhi.zza) {
            zzhi.access$11500(instance, offset, value);
        } else {
            zzhi.access$12600(instance, offset, value);
        }
    }

    @Override
    public final void zzd(Object instance, long offset, double value) {
        zzn(instance, offset, Double.doubleToLongBits(value));
    }

    @Override
    public final void zze(Object instance, long offset, float value) {
        // floatToIntBits maps every NaN to one canonical pattern, so a stored NaN may not keep its
        // exact bits.
        zzm(instance, offset, Float.floatToIntBits(value));
    }

    @Override
    public final boolean zzf(Object instance, long offset) {
        if (zzhi.zza) {
            return zzhi.zzq(instance, offset);
        }
        return zzhi.zzr(instance, offset);
    }
}
