/*
 * Loan repayment calculator. principal gives an equal-principal schedule, and interest gives an
 * equal-installment summary. Both turn the annual rate into a monthly one with resMonthRate and
 * round money to two decimals with HALF_UP. Results come back as strings so they can go straight
 * to display.
 */
package com.ixtetix.haohuaqian.utils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class LoanUtil {


    /**
     * Returns the month payments in order, followed by the total and then the interest, so the
     * list has month+2 entries. For example, total 1200, rate 0.12 and month 12 give a month rate
     * of 0.01. The first payment is 100+1200×0.01=112.0 and the last is 100+100×0.01=101.0. The
     * total comes to 1278.0, with 78.0 interest.
     */
    public static  ArrayList<String> principal(int total,double rate,int month){   // 等额本金

        ArrayList<String> result = new ArrayList<>();

        int totalM = month;
        double payPriM = (double) total/totalM ; //每月偿还本金

        double monthRate = resMonthRate(rate);
        BigDecimal b = new BigDecimal(monthRate);
        // The month rate is rounded to six decimals before the loop. The total is the sum of the
        // already-rounded payments.
        monthRate = b.setScale(6,BigDecimal.ROUND_HALF_UP).doubleValue();
        double res = 0;//；用于接收月还款额的值
        double totalRes = 0;//；用于接收总还款额的值

        for (int i=1;i<=totalM;i++){
            res = payPriM+(total-payPriM*(i-1))*monthRate;
            BigDecimal b1 = new BigDecimal(res);
            res = b1.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
            result.add(res+"");
            totalRes +=res;
        }
        BigDecimal b2 = new BigDecimal(totalRes);
        totalRes = b2.setScale(2,BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal b3 = new BigDecimal(totalRes-total);
        double repayInterest = b3.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        result.add(totalRes+"");
        result.add(repayInterest+"");
        return result;
    }
    /**
     * Uses the annuity formula P·r·(1+r)^n/((1+r)^n−1). For example, 1200 at 0.12 over 12 months
     * gives r=0.01 and a monthRepay of 106.62. The total is then 1279.44 and totalInterest is
     * 79.44. The results are stored under the keys total, totalInterest and monthRepay.
     */
    public static HashMap<String,String> interest(int total,double rate,int month){ // 等额本息


        HashMap<String,String> result = new HashMap<>();

        double monthRate = resMonthRate(rate);
        // A zero rate would make the formula 0/0, so that case falls back to an even split, for
        // example 1200/12=100.
        double monthRepay = monthRate == 0 ? (double) total/month : total*monthRate* Math.pow((1+monthRate),month)/(Math.pow((1+monthRate),month)-1);
        BigDecimal b = new BigDecimal(monthRepay);
        monthRepay = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal b1 = new BigDecimal(month*monthRepay);
        // The total is built from the rounded monthly figure, not the exact one.
        double totalRepay = b1.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        BigDecimal b2 = new BigDecimal(totalRepay-total);
        double repayInterest = b2.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        result.put("total",totalRepay+"");
        result.put("totalInterest",repayInterest+"");
        result.put("monthRepay",monthRepay+"");
        return result;
    }


    /**
     * Takes the annual rate as a fraction, for example 0.0655, and divides it by 12 with no
     * rounding.
     */
    public static  double  resMonthRate(double rate){


        double monthRate = rate/12;
        return monthRate;
    }

    public static void main(String[] args){
        int total = 430000;
        double x= 0.0655;
        int year = 20;

        ArrayList<String> s = principal(total,x,year);
    }

}
