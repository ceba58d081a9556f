/*
 * Checks LoanUtil's string results for equal instalments (interest) and equal principal
 * (principal) against hand-computed figures. It also checks that main writes nothing to standard
 * output.
 */
package com.ixtetix.haohuaqian.utils;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;

public class LoanUtilTest {

    @Test
    public void equalInstalmentRepaysTheSameEachMonth() {
        HashMap<String, String> result = LoanUtil.interest(120000, 0.0435, 12);
        assertEquals("10237.19", result.get("monthRepay"));
        assertEquals("122846.28", result.get("total"));
        assertEquals("2846.28", result.get("totalInterest"));
    }

    @Test
    public void equalInstalmentWithoutInterestSplitsTheAmount() {
        HashMap<String, String> result = LoanUtil.interest(120000, 0, 12);
        // The values are plain Double.toString output, hence "10000.0" rather than "10000.00".
        assertEquals("10000.0", result.get("monthRepay"));
        assertEquals("120000.0", result.get("total"));
        assertEquals("0.0", result.get("totalInterest"));
    }

    @Test
    public void equalPrincipalListsEachMonthThenTotalAndInterest() {
        ArrayList<String> result = LoanUtil.principal(120000, 0.0435, 12);
        // The list holds 12 monthly payments, then the total, then the total interest.
        assertEquals(14, result.size());
        // 10000 of principal a month, plus interest on what is still owed
        assertEquals("10435.0", result.get(0));
        // The monthly rate is 0.0435 / 12 = 0.003625; month 2 adds 110000 * 0.003625 = 398.75.
        assertEquals("10398.75", result.get(1));
        assertEquals("10036.25", result.get(11));
        assertEquals("122827.5", result.get(12));
        // Total interest is 36.25 * (12 + 11 + ... + 1) = 36.25 * 78 = 2827.5.
        assertEquals("2827.5", result.get(13));
    }

    @Test
    public void equalPrincipalRoundsTheMonthlyRateToSixPlaces() {
        // 0.0325 / 12 = 0.00270833... is taken as 0.002708: 8333.33 + 135.40
        assertEquals("8468.73", LoanUtil.principal(50000, 0.0325, 6).get(0));
    }

    @Test
    public void mainPrintsNothing() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        try {
            LoanUtil.main(new String[0]);
        } finally {
            // Restoring System.out in finally keeps later tests printing to the console even if
            // main throws.
            System.setOut(out);
        }
        assertEquals(0, printed.size());
    }
}
