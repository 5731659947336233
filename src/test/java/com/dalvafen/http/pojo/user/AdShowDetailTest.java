/*
 * Builds an AdShowDetail whose splash PositionDetail has isHit 1, writes it through Java
 * serialization into memory, reads it back and checks the hit survived. The test runs under plain
 * JUnit, without the Android runtime.
 */
package com.dalvafen.http.pojo.user;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/** The ad settings are Serializable, so they can be handed on as they are, splash hits included. */
public class AdShowDetailTest {

    @Test
    public void settingsWithASplashHitAreWrittenAndReadBack() throws Exception {
        AdPositionDetail.PositionDetail hit = new AdPositionDetail.PositionDetail();
        hit.setIsHit(1);
        AdPositionDetail positions = new AdPositionDetail();
        positions.setSplashAd(hit);
        AdShowDetail detail = new AdShowDetail();
        detail.setAdPositionDetail(positions);

        // writeObject throws NotSerializableException if any object reachable from detail is not
        // Serializable, so the round trip covers the whole nested graph.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(detail);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            assertEquals(1, ((AdShowDetail) in.readObject()).getAdPositionDetail().getSplashAd().getIsHit());
        }
    }
}
