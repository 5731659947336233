/*
 * Builds double, float and boolean access on top of the raw int and long field accessors inherited
 * from zzhh, working on an object and a field offset given by the caller. Floating values are read
 * and written as their IEEE 754 bit patterns, and boolean access is forwarded to one of two zzhi
 * helpers chosen by the static zzhi.zza flag.
 */
package com.google.android.gms.internal.auth;

import sun.misc.Unsafe;

final class zzhf extends zzhh {
    zzhf(Unsafe unsafe) {
        super(unsafe);
    }

    @Override // com.google.android.gms.internal.auth.zzhh
    public final double zza(Object instance, long offset) {
        // The raw 64 bits are reinterpreted, not converted: bits 0x3FF0000000000000 read back as
        // 1.0.
        return Double.longBitsToDouble(zzj(instance, offset));
    }

    @Override // com.google.android.gms.internal.auth.zzhh
    public final float zzb(Object instance, long offset) {
        return Float.intBitsToFloat(zzi(instance, offset));
    }

    @Override // com.google.android.gms.internal.auth.zzhh
    public final void zzc(Object instance, long offset, boolean value) {
        // zzhi.zza picks which zzhi helper writes the boolean; zzf reads through the matching
        // pair.
        if (zzhi.zza) {
            zzhi.access$11500(instance, offset, value);
        } else {
            zzhi.access$12600(instance, offset, value);
        }
    }

    @Override // com.google.android.gms.internal.auth.zzhh
    public final void zzd(Object instance, long offset, double value) {
        zzn(instance, offset, Double.doubleToLongBits(value));
    }

    @Override // com.google.android.gms.internal.auth.zzhh
    public final void zze(Object instance, long offset, float value) {
        zzm(instance, offset, Float.floatToIntBits(value));
    }

    @Override // com.google.android.gms.internal.auth.zzhh
    public final boolean zzf(Object instance, long offset) {
        if (zzhi.zza) {
            return zzhi.zzq(instance, offset);
        }
        return zzhi.zzr(instance, offset);
    }
}
