/*
 * Returns the result of a_2's a method for the given string plus a fixed constant.
 */
package com.solbevio.onet.toutiao;

import androidx.j.a.a.a.a_2;

public final class StringDecryptor {
    private static final a_2 decryptor = new a_2();

    public static String decrypt(String value){
        return decryptor.a(value,"YWRuYXBnaWJCUDIwMTk=");
    }
}
