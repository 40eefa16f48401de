package com.bralavan.crm.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** J12 rests on these: the 18-character credit code and the 15-digit registration number, each with its check character. */
public class MatchUtilTest {

    @Test
    public void codesNeedTheirCheckCharacter() {
        assertTrue(MatchUtil.isLicense18("91330106MA2GL0QR1Q"));
        assertTrue(MatchUtil.isLicense18("913301060000000000"));  // sum divisible by 31: check is 0
        assertTrue(MatchUtil.isLicense18("91330106000000039Y"));
        assertFalse(MatchUtil.isLicense18("91330106MA2GL0QR1X")); // wrong check character
        assertFalse(MatchUtil.isLicense18("91330106MA2GL0QO1Q")); // O is not in the character set
        assertFalse(MatchUtil.isLicense18("91A30106MA2GL0QR1Q")); // region code not digits
        assertFalse(MatchUtil.isLicense18("91330106MA2GL0QR1"));
        assertFalse(MatchUtil.isLicense18(null));

        assertTrue(MatchUtil.isLicense15("110108000000016"));
        assertTrue(MatchUtil.isLicense15("310000000000000"));
        assertFalse(MatchUtil.isLicense15("110108000000017"));
        assertFalse(MatchUtil.isLicense15("11010800000001A"));
        assertFalse(MatchUtil.isLicense15("1101080000000160"));
        assertFalse(MatchUtil.isLicense18("110108000000016"));
    }
}
