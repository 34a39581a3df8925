/*
 * Process-level module whose globals sub sets nothing up.
 */
package com.fenrovel.gateappvisitors;

public class starter {
public static String  _process_globals() throws Exception{
return "";
}
}
