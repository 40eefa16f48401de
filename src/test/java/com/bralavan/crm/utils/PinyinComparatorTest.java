/*
 * Sorts four users by firstLetter with PinyinComparator and checks the order: the 常用联系人 group
 * first, then letters in alphabet order, then #.
 */
package com.bralavan.crm.utils;

import static org.junit.Assert.assertEquals;

import com.bralavan.crm.oa.bean.OaUserInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J07: the contacts order, frequent contacts first, "#" last, letters between. */
@RunWith(RobolectricTestRunner.class)
public class PinyinComparatorTest {

    @Test
    public void frequentFirstHashLastLettersBetween() {
        // Only firstLetter is set in each bean, and the input order means every entry must move to
        // reach the expected order.
        List<OaUserInfoBean> users = new Gson().fromJson(
                "[{\"firstLetter\":\"#\"},{\"firstLetter\":\"Z\"},{\"firstLetter\":\"常用联系人\"},{\"firstLetter\":\"B\"}]",
                new TypeToken<List<OaUserInfoBean>>() {}.getType());
        Collections.sort(users, new PinyinComparator());
        List<String> letters = new ArrayList<>();
        for (OaUserInfoBean user : users) {
            letters.add(user.getFirstLetter());
        }
        // List.toString gives the bracketed, comma-separated text compared here.
        assertEquals("[常用联系人, B, Z, #]", letters.toString());
    }
}
