/*
 * A B4A class module of standalone helpers. It covers date parsing and formatting, an EAN check
 * digit, hex-to-long conversion, random hex and GUID strings, bitmap fitting, screen size, a
 * network check and asynchronous message boxes. _initialize must run first: it builds the BA and
 * runs class_globals, which creates _xui, and both dialog methods depend on _xui. Most date
 * methods set the process-wide DateTime date or time format and leave it changed, so later parsing
 * elsewhere sees whatever format was set last. _gettimezoneoffsethours is the only method that
 * restores the previous format.
 */
package com.fenrovel.gateappvisitors;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.B4XViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class b4xutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first initialization fills it by reflection
     * over this class, and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * The BA is created only on the first call for an instance, so calling _initialize again only
     * reruns class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.fenrovel.gateappvisitors.b4xutils");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Either branch runs class_globals, which creates _xui; without it the message box methods
        // would fail on a null _xui.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4xutils.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set in _class_globals; both resumable dialogs read it through their parent reference.
 */
public B4XViewWrapper.XUI _xui = null;
public com.fenrovel.gateappvisitors.main _main = null;
public com.fenrovel.gateappvisitors.starter _starter = null;
public com.fenrovel.gateappvisitors.httputils2service _httputils2service = null;
/**
 * Appends a check digit to the given digits. Example: "400638133393" gives weighted sum 89, and
 * (10-9)%10 = 1, so the result is "4006381333931". An empty string gives sum 0 and returns "0".
 */
public String _calc_ean_checksum(String _base13) throws Exception{
int _sum = 0;
int _n = 0;
int _i = 0;
int _j = 0;
// EAN weighting: digits at even positions count once, digits at odd positions count three times
{
final int step = 1;
final int limit = (int) (_base13.length()-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_j = (int) (_i%2);
// Each single character is parsed as a number, so any non-digit throws out of the method, since
// there is no try block here.
_n = (int) (Double.parseDouble(_base13.substring(_i,(int) (_i+1))));
_sum = (int) (_sum+_n*(1+(2*_j)));
 }
};
// The outer %10 turns a remainder of 0 into check digit 0 instead of 10.
return _base13+BA.NumberToString(((10-(_sum%10))%10));
}
/**
 * Only the parse succeeding or throwing decides the result. The DateTime date format stays set to
 * _format afterwards.
 */
public boolean  _isvaliddate(String _datestr,String _format) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_format);
anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_datestr);
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e) {
			ba.setLastException(e);
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public String  _class_globals() throws Exception{
_xui = new B4XViewWrapper.XUI();
return "";
}
/**
 * 0 is also the failure value, so callers cannot tell a parse error from the instant 0.
 */
public long  _datetomillis(String _datestring) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
return anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_datestring);
 } 
       catch (Exception e) {
			ba.setLastException(e);
return (long) (0);
 }
}
/**
 * Gets the physical dpi through a reflection chain (context, then resources, then display metrics)
 * and pixel sizes from the activity. Example: 1080x1920 px at 480 dpi gives 2.25 and 4 inches, and
 * sqrt(5.0625+16) ≈ 4.59. It needs an activity BA from getActivityBA.
 */
public double  _getscreensizeinches() throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _r = null;
float _xdpi = 0f;
float _ydpi = 0f;
_r = new anywheresoftware.b4a.agraham.reflection.Reflection();
_r.Target = (Object)(_r.GetContext(ba));
_r.Target = _r.RunMethod("getResources");
_r.Target = _r.RunMethod("getDisplayMetrics");
_xdpi = (float) (BA.ObjectToNumber(_r.GetField("xdpi")));
_ydpi = (float) (BA.ObjectToNumber(_r.GetField("ydpi")));
// diagonal in inches: full screen width and height in pixels divided by the physical dpi
return anywheresoftware.b4a.keywords.Common.Sqrt(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100d),getActivityBA())/(double)_xdpi*(anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100d),getActivityBA())/(double)_xdpi)+anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100d),getActivityBA())/(double)_ydpi*(anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100d),getActivityBA())/(double)_ydpi));
}
public long  _daysbetween(long _date1,long _date2) throws Exception{
// Each instant is cut to whole days at the device zone's midnight before subtracting, so the result
// counts local day boundaries crossed. 23:00 and 01:00 of the next day give 1 although only two hours apart.
return (long) ((_date1+java.util.TimeZone.getDefault().getOffset(_date1))/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)-(long) ((_date2+java.util.TimeZone.getDefault().getOffset(_date2))/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay);
}
/**
 * Plain difference of instants with no zone adjustment, truncated toward zero: 90 minutes gives 1,
 * and -90 minutes gives -1.
 */
public long  _hoursbetween(long _date1,long _date2) throws Exception{
return (long) ((_date1-_date2)/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour);
}
/**
 * Fills the view by cropping the excess centrally. Example: a 400x300 bitmap (ratio 1.33) into a
 * 200x200 view (ratio 1) takes the second branch: cropwidth = 300, x = 200-150 = 50, so it crops
 * (50,0,300,300) and then resizes to 200x200. With equal ratios nothing is cropped.
 */
public String  _fitbitmaptoview(B4XViewWrapper.B4XBitmapWrapper _bc,B4XViewWrapper _jo) throws Exception{
int _cropwidth = 0;
int _cropheight = 0;
float _ratio = (float) (_bc.getWidth()/(double)_bc.getHeight());
float _jratio = (float) (_jo.getWidth()/(double)_jo.getHeight());
// crop the bitmap to the view's aspect ratio around its center before resizing
if (_jratio>_ratio) { 
_cropheight = (int) (_bc.getWidth()/(double)_jratio);
_bc = _bc.Crop((int) (0),(int) (_bc.getHeight()/(double)2-_cropheight/(double)2),(int) (_bc.getWidth()),_cropheight);
 }else if(_jratio<_ratio) { 
_cropwidth = (int) (_bc.getHeight()*_jratio);
_bc = _bc.Crop((int) (_bc.getWidth()/(double)2-_cropwidth/(double)2),(int) (0),_cropwidth,(int) (_bc.getHeight()));
 };
// After the crop the aspect ratios already match, so keeping the aspect ratio here still fills the
// view up to integer rounding.
_bc = _bc.Resize(_jo.getWidth(),_jo.getHeight(),anywheresoftware.b4a.keywords.Common.True);
_jo.SetBitmap((android.graphics.Bitmap)(_bc.getObject()));
return "";
}
/**
 * Unlike _fitbitmaptoview there is no crop, so with keepAspectRatio True a bitmap whose shape
 * differs from the view's may not cover it in one dimension.
 */
public String  _resizebitmaptoview(B4XViewWrapper.B4XBitmapWrapper _bc,B4XViewWrapper _jo) throws Exception{
_bc = _bc.Resize(_jo.getWidth(),_jo.getHeight(),anywheresoftware.b4a.keywords.Common.True);
_jo.SetBitmap((android.graphics.Bitmap)(_bc.getObject()));
return "";
}
/**
 * Values 1 to 12 map to month names. switchObjectToInt gives -1 for anything else, no case
 * matches, and "" is returned.
 */
public String  _getitalianmonthname(byte _m) throws Exception{
String _name = "";
_name = "";
switch (BA.switchObjectToInt(_m,(byte) 1,(byte) 2,(byte) 3,(byte) 4,(byte) 5,(byte) 6,(byte) 7,(byte) 8,(byte) 9,(byte) 10,(byte) 11,(byte) 12)) {
case 0: {
_name = "Gennaio";
 break; }
case 1: {
_name = "Febbraio";
 break; }
case 2: {
_name = "Marzo";
 break; }
case 3: {
_name = "Aprile";
 break; }
case 4: {
_name = "Maggio";
 break; }
case 5: {
_name = "Giugno";
 break; }
case 6: {
_name = "Luglio";
 break; }
case 7: {
_name = "Agosto";
 break; }
case 8: {
_name = "Settembre";
 break; }
case 9: {
_name = "Ottobre";
 break; }
case 10: {
_name = "Novembre";
 break; }
case 11: {
_name = "Dicembre";
 break; }
}
;
return _name;
}
/**
 * Returns the device zone's current offset in whole hours. Example: at UTC+1, local 10:00 reparsed
 * as 10:00 GMT is one hour later than now, so the difference is -1 h, negated to 1. A +5:30 zone
 * gives Round(-5.5) = -5, negated to 5. The seconds-only string drops milliseconds, which is far
 * below the rounding step.
 */
public long  _gettimezoneoffsethours() throws Exception{
String _oldformat = "";
long _time = 0L;
String _s = "";
long _offset = 0L;
_oldformat = anywheresoftware.b4a.keywords.Common.DateTime.getDateFormat();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy HH:mm:ss");
_time = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// the local wall-clock time re-read as if it were GMT; the difference is the zone offset
_s = anywheresoftware.b4a.keywords.Common.DateTime.Date(_time)+" GMT";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM/dd/yyyy HH:mm:ss z");
_offset = (long) (-anywheresoftware.b4a.keywords.Common.Round((_time-anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_s))/(double)anywheresoftware.b4a.keywords.Common.DateTime.TicksPerHour));
// Restoring here keeps the temporary formats from leaking to other callers.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat(_oldformat);
return _offset;
}
/**
 * Numbering follows DateTime.GetDayOfWeek, with 1 as Sunday, which is how _formatlongdate uses it.
 * Out-of-range input gives "".
 */
public String  _getitaliandayname(byte _day) throws Exception{
String _name = "";
_name = "";
switch (BA.switchObjectToInt(_day,(byte) 1,(byte) 2,(byte) 3,(byte) 4,(byte) 5,(byte) 6,(byte) 7)) {
case 0: {
_name = "Domenica";
 break; }
case 1: {
_name = "Lunedi";
 break; }
case 2: {
_name = "Martedi";
 break; }
case 3: {
_name = "Mercoledi";
 break; }
case 4: {
_name = "Giovedi";
 break; }
case 5: {
_name = "Venerdi";
 break; }
case 6: {
_name = "Sabato";
 break; }
}
;
return _name;
}
/**
 * Example: "FF" is padded to "00000000000000FF" and gives 255; "" becomes sixteen zeros and gives
 * 0. Input longer than 16 keeps only its first 16 characters. Sixteen F's fill all 64 bits of the
 * signed long.
 */
public long  _hextolong(String _hexstr) throws Exception{
anywheresoftware.b4a.agraham.byteconverter.ByteConverter _conv = null;
String _fixedhexstr = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _zerostr = null;
byte[] _hexarr = null;
_conv = new anywheresoftware.b4a.agraham.byteconverter.ByteConverter();
_fixedhexstr = "";
_zerostr = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
// a long holds 16 hex digits: longer input is cut, shorter input is left-padded with zeros
if (_hexstr.length()>16) { 
_fixedhexstr = _hexstr.substring((int) (0),(int) (16));
 }else {
_zerostr.Initialize();
_zerostr.Append(_hexstr);
while (_zerostr.getLength()<16) {
_zerostr.Insert((int) (0),"0");
 }
;
_fixedhexstr = _zerostr.ToString();
 };
_hexarr = _conv.HexToBytes(_fixedhexstr);
// Eight bytes yield exactly one long, taken from index 0.
return _conv.LongsFromBytes(_hexarr)[(int) (0)];
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Mobile data CONNECTED wins first. Otherwise the wifi_on setting equal to "1" counts as
 * connected, whatever the link state. DISCONNECTED, SUSPENDED, any other state and any exception
 * all end at the final False.
 */
public boolean  _isnetworkconnected() throws Exception{
anywheresoftware.b4a.phone.Phone _p = null;
try {
_p = new anywheresoftware.b4a.phone.Phone();
if ((_p.GetDataState()).equals("CONNECTED")) { 
return anywheresoftware.b4a.keywords.Common.True;};
if ((_p.GetSettings("wifi_on")).equals(BA.NumberToString(1))) { 
return anywheresoftware.b4a.keywords.Common.True;};
if ((_p.GetDataState()).equals("DISCONNECTED")) { 
return anywheresoftware.b4a.keywords.Common.False;};
if ((_p.GetDataState()).equals("SUSPENDED")) { 
return anywheresoftware.b4a.keywords.Common.False;};
 } 
       catch (Exception e) {
			ba.setLastException(e); };
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * A _maxlen of zero or less returns the text unchanged.
 */
public String  _truncate(String _txt,int _maxlen) throws Exception{
if (_maxlen>0 && _txt.length()>_maxlen) { 
return _txt.substring((int) (0),_maxlen);
 };
return _txt;
}
public String  _formatdate(long _dateticks) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
return anywheresoftware.b4a.keywords.Common.DateTime.Date(_dateticks);
 } 
       catch (Exception e) {
			ba.setLastException(e);
return "0000-00-00";
 }
}
/**
 * Takes the calendar date of _datevalue and the HH:mm:ss of _timevalue, both in the device zone,
 * and parses them back into one instant. Milliseconds of _timevalue are lost. Both the date and
 * time formats stay changed afterwards.
 */
public long  _combinedatetime(long _datevalue,long _timevalue) throws Exception{
String _datestr = "";
try {
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_datestr = anywheresoftware.b4a.keywords.Common.DateTime.Date(_datevalue);
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
return anywheresoftware.b4a.keywords.Common.DateTime.DateTimeParse(_datestr,anywheresoftware.b4a.keywords.Common.DateTime.Time(_timevalue));
 } 
       catch (Exception e) {
			ba.setLastException(e);
return (long) (0);
 }
}
/**
 * Builds "dd MonthName yyyy DayName" from three separate formatting passes. Any failure yields ""
 * and leaves the date format at "yyyy".
 */
public String  _formatlongdate(long _dateticks) throws Exception{
String _day = "";
String _month = "";
String _year = "";
String _monthname = "";
try {
_day = "";
_month = "";
_year = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("dd");
_day = anywheresoftware.b4a.keywords.Common.DateTime.Date(_dateticks);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("MM");
_month = anywheresoftware.b4a.keywords.Common.DateTime.Date(_dateticks);
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy");
_year = anywheresoftware.b4a.keywords.Common.DateTime.Date(_dateticks);
// The two-digit month string such as "03" is parsed to 3 for the name lookup.
_monthname = _getitalianmonthname((byte) (Double.parseDouble(_month)));
return _day+" "+_monthname+" "+_year+" "+_getitaliandayname((byte) (anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfWeek(_dateticks)));
 } 
       catch (Exception e) {
			ba.setLastException(e);
return "";
 }
}
public String  _formattime(long _timeticks) throws Exception{
try {
anywheresoftware.b4a.keywords.Common.DateTime.setTimeFormat("HH:mm:ss");
return anywheresoftware.b4a.keywords.Common.DateTime.Time(_timeticks);
 } 
       catch (Exception e) {
			ba.setLastException(e);
return "00:00:00";
 }
}
/**
 * Result takes the sign of _m, unlike Java's %: -7 mod 3 gives floor(-2.33) = -3, so -7 - (-9) = 2
 * where -7 % 3 is -1. A zero modulus returns 0 instead of dividing by zero.
 */
public int  _floormod(int _x,int _m) throws Exception{
if (_m==0) { 
return (int) (0);};
return (int) (_x-anywheresoftware.b4a.keywords.Common.Floor(_x/(double)_m)*_m);
}
/**
 * Returns to the caller as soon as the dialog is shown. The pressed button arrives later and is
 * kept only in the resumable object's _result, not returned here.
 */
public void  _showmsgbox(String _messaggio,String _titolo,String _btnok,String _btncancella,String _btnannulla,Object _icona) throws Exception{
ResumableSub_ShowMsgBox rsub = new ResumableSub_ShowMsgBox(this,_messaggio,_titolo,_btnok,_btncancella,_btnannulla,_icona);
rsub.resume(this.ba, null);
}
/**
 * State 0 shows the dialog and suspends; state 1 stores the button code and falls to -1, which
 * ends resume.
 */
public static class ResumableSub_ShowMsgBox extends BA.ResumableSub {
public ResumableSub_ShowMsgBox(com.fenrovel.gateappvisitors.b4xutils parent,String _messaggio,String _titolo,String _btnok,String _btncancella,String _btnannulla,Object _icona) {
this.parent = parent;
this._message = _messaggio;
this._title = _titolo;
this._positive = _btnok;
this._cancel = _btncancella;
this._negative = _btnannulla;
this._icon = _icona;
}
com.fenrovel.gateappvisitors.b4xutils parent;
String _message;
String _title;
String _positive;
String _cancel;
String _negative;
Object _icon;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
// shows the dialog and resumes in state 1 when "msgbox_result" arrives
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(_message),BA.ObjectToCharSequence(_title),_positive,_cancel,_negative,(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(_icon))));
this.state = 1;
return;
case 1:
this.state = -1;
// result holds the arguments of the msgbox_result event, whose first item is the button code.
_result = (Integer) result[0];
break;
}
}
}
}
/**
 * Empty handler; the WaitFor in the resumable subs receives this event instead.
 */
public void  _msgbox_result(int _res) throws Exception{
}
/**
 * Builds 32 uppercase hex characters. Rnd's upper bound is exclusive, so each value is 0 to 15. 48
 * is '0', and 55+10 = 65 is 'A'.
 */
public String  _generaterandomhex() throws Exception{
anywheresoftware.b4a.keywords.StringBuilderWrapper _sb = null;
int _v = 0;
int _i = 0;
_sb = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_v = 0;
_sb.Initialize();
{
final int step = 1;
final int limit = (int) (32);
_i = (int) (1) ;
for (;_i <= limit ;_i = _i + step ) {
_v = anywheresoftware.b4a.keywords.Common.Rnd((int) (0),(int) (16));
// 0-9 map to '0'-'9', 10-15 map to 'A'-'F'
if (_v<10) { 
_v = (int) (48+_v);
 }else {
_v = (int) (55+_v);
 };
_sb.Append(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_v)));
 }
};
return _sb.ToString();
}
/**
 * Each byte becomes the character with that code, so the text reads sensibly only for single-byte
 * character data. Like _showmsgbox, it returns once the dialog is up.
 */
public void  _showbytesasmessage(byte[] _b) throws Exception{
ResumableSub_ShowBytesAsMessage rsub = new ResumableSub_ShowBytesAsMessage(this,_b);
rsub.resume(this.ba, null);
}
public static class ResumableSub_ShowBytesAsMessage extends BA.ResumableSub {
public ResumableSub_ShowBytesAsMessage(com.fenrovel.gateappvisitors.b4xutils parent,byte[] _b) {
this.parent = parent;
this._b = _b;
}
com.fenrovel.gateappvisitors.b4xutils parent;
String _ss = "";
byte[] _b;
int _i = 0;
int step;
int limit;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_ss = "";
break;

case 1:
// loop over the bytes: state 5 tests, state 3 appends, state 6 advances
this.state = 4;
step = 1;
// For an empty array the limit is -1, the first test in state 5 fails, and an empty message is
// shown.
limit = (int) (_b.length-1);
_i = (int) (0) ;
this.state = 5;
break;

case 3:
this.state = 6;
_ss = _ss+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr(_b[_i]));
break;

case 4:
this.state = -1;
// Single OK button with title "GateApp" and no icon.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", ba, this, parent._xui.Msgbox2Async(ba,BA.ObjectToCharSequence(_ss),BA.ObjectToCharSequence("GateApp"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null))));
this.state = 7;
return;
case 7:
this.state = -1;
_result = (Integer) result[0];
break;

case 5:
this.state = 4;
// The generic test also covers negative steps, although step is always 1 here.
if (step > 0 && _i <= limit || step < 0 && _i >= limit) {
this.state = 3;
}
break;

case 6:
this.state = 5;
_i = _i + 0 + step;
break;
}
}
}
}
/**
 * Null and empty text both give 0; any exception also falls through to 0.
 */
public int  _safelength(String _text) throws Exception{
try {
if (_text== null || (_text).equals("")) { 
return (int) (0);};
return _text.length();
 } 
       catch (Exception e) {
			ba.setLastException(e); };
return (int) (0);
}
/**
 * Combines today's date with a time of day. Example: "08:30" becomes "<today> 08:30:00" and is
 * parsed as local time. Any other length must already be HH:mm:ss or parsing fails and 0 is
 * returned.
 */
public long  _parsedatetime(String _timestring) throws Exception{
String _dstr = "";
String _fullstr = "";
// Both format changes stay in effect after the method returns.
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_dstr = anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_fullstr = _timestring;
// "HH:mm" gets the seconds appended
if (_fullstr.length()==5) { 
_fullstr = _timestring+":00";
 };
try {
_fullstr = _dstr+" "+_fullstr;
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd HH:mm:ss");
return anywheresoftware.b4a.keywords.Common.DateTime.DateParse(_fullstr);
 } 
       catch (Exception e) {
			ba.setLastException(e);
return (long) (0);
 }
}
/**
 * Uses slashes, unlike the dashed "yyyy-MM-dd" elsewhere, and leaves that format set for later
 * callers.
 */
public String  _getcurrentdate() throws Exception{
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy/MM/dd");
return anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
}
public String  _newguid() throws Exception{
anywheresoftware.b4j.object.JavaObject _uuid = null;
_uuid = new anywheresoftware.b4j.object.JavaObject();
_uuid.InitializeStatic("java.util.UUID");
// Calls the static UUID.randomUUID and returns its 36-character hyphenated string form.
return BA.ObjectToString(_uuid.RunMethod("randomUUID",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
public double  _parsenumber(String _s) throws Exception{
// Non-numeric input gives 0, so "0" and "abc" cannot be told apart from the result.
return (double) ((anywheresoftware.b4a.keywords.Common.IsNumber(_s))?(Double.parseDouble(_s)):(0));
}
public boolean  _toboolean(int _value) throws Exception{
return _value!=0;
}
/**
 * Stores the sender for the current thread and reports every sub name as not found here.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
