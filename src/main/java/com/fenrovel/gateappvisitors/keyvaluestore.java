/*
 * Keeps values by key in an SQLite table. _put and _putencrypted turn a value into bytes and pass
 * them to _putbytes, while _getdefault and _getencrypted read through _getbytes. Encrypted rows
 * carry their own salt and IV, so the password alone reads them back through the same _secretkey
 * derivation. _initialize must run first, since every other method uses _sql.
 */
package com.fenrovel.gateappvisitors;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class keyvaluestore extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.fenrovel.gateappvisitors.keyvaluestore");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public android.database.sqlite.SQLiteDatabase _sql = null;
public String  _class_globals() throws Exception{
return "";
}
// The store is an SQLite file in the given folder: one row per key, the value kept as text bytes.
public String  _initialize(anywheresoftware.b4a.BA _ba,String _dir,String _filename) throws Exception{
innerInitialize(_ba);
_sql = android.database.sqlite.SQLiteDatabase.openOrCreateDatabase(new java.io.File(_dir,_filename),null);
// IF NOT EXISTS keeps existing rows on later opens, and the primary key allows one row per key.
_sql.execSQL("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
return "";
}
public String  _put(String _key,Object _value) throws Exception{
// For example, the number 1 is stored as "1", and _getdefault returns it as the String "1".
_putbytes(_key,BA.ObjectToString(_value).getBytes("UTF8"));
return "";
}
public String  _putbytes(String _key,byte[] _value) throws Exception{
// OR REPLACE makes a second put for a key overwrite the first.
_sql.execSQL("INSERT OR REPLACE INTO main VALUES(?, ?)",new Object[]{_key,_value});
return "";
}
public byte[]  _getbytes(String _key) throws Exception{
android.database.Cursor _c = _sql.rawQuery("SELECT value FROM main WHERE key = ?",new String[]{_key});
try {
return _c.moveToFirst() ? _c.getBlob(0) : null;
} finally {
_c.close();
}
}
public Object  _getdefault(String _key,Object _defaultvalue) throws Exception{
byte[] _b = _getbytes(_key);
if (_b == null) {
return _defaultvalue;};
return new String(_b,"UTF8");
}
// Encrypted values: AES-GCM with a key derived from the password and a random salt; the row holds
// salt (16 bytes), iv (12 bytes) and the cipher text.
public String  _putencrypted(String _key,Object _value,String _password) throws Exception{
// A fresh random salt and IV for each put, so storing the same value twice gives different bytes.
byte[] _salt = new byte[16];
byte[] _iv = new byte[12];
java.security.SecureRandom _rnd = new java.security.SecureRandom();
_rnd.nextBytes(_salt);
_rnd.nextBytes(_iv);
javax.crypto.Cipher _cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
_cipher.init(javax.crypto.Cipher.ENCRYPT_MODE,_secretkey(_password,_salt),new javax.crypto.spec.GCMParameterSpec(128,_iv));
// GCM appends the 16-byte tag, so a 5-byte value gives 21 bytes and a 49-byte row.
byte[] _data = _cipher.doFinal(BA.ObjectToString(_value).getBytes("UTF8"));
java.io.ByteArrayOutputStream _out = new java.io.ByteArrayOutputStream();
_out.write(_salt);
_out.write(_iv);
_out.write(_data);
_putbytes(_key,_out.toByteArray());
return "";
}
// A missing key gives an empty text.
public Object  _getencrypted(String _key,String _password) throws Exception{
byte[] _b = _getbytes(_key);
if (_b == null) {
return "";};
javax.crypto.Cipher _cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding");
// The salt sits at bytes 0-15 and the IV at 16-27, the order that _putencrypted writes them.
_cipher.init(javax.crypto.Cipher.DECRYPT_MODE,_secretkey(_password,java.util.Arrays.copyOfRange(_b,0,16)),new javax.crypto.spec.GCMParameterSpec(128,_b,16,12));
// A wrong password or an altered row fails the tag check and throws AEADBadTagException.
return new String(_cipher.doFinal(_b,28,_b.length-28),"UTF8");
}
public javax.crypto.spec.SecretKeySpec  _secretkey(String _password,byte[] _salt) throws Exception{
javax.crypto.SecretKeyFactory _f = javax.crypto.SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
// The same password and salt give the same 128-bit key, which lets decryption rebuild it from the
// stored salt.
byte[] _k = _f.generateSecret(new javax.crypto.spec.PBEKeySpec(_password.toCharArray(),_salt,1000,128)).getEncoded();
return new javax.crypto.spec.SecretKeySpec(_k,"AES");
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
