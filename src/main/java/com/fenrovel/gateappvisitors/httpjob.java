/*
 * Carries one HTTP GET and its result. _initialize names the job and the module to be called back.
 * _download and _download2 set up _req and hand the job to httputils2service._submitjob, which
 * later fills _response, _success and _errormessage and calls JobDone on the target. The getters
 * read _response as text, bitmap or stream, and _release empties it.
 */
package com.fenrovel.gateappvisitors;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.fenrovel.gateappvisitors.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String _jobname = "";
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest _req = null;
public byte[] _response = null;
public String  _class_globals() throws Exception{
_jobname = "";
_success = false;
_errormessage = "";
// A new request for each class_globals run; _getrequest exposes it so headers can be set before it
// is sent.
_req = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest();
// Empty rather than null, so a getter called before a reply gives empty text or an empty stream.
_response = new byte[(int) (0)];
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_jobname = _name;
_target = _targetmodule;
return "";
}
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
httputils2service._submitjob(this);
return "";
}
// Parameters are name/value pairs, sent as link?name=value&... url-encoded.
public String  _download2(String _link,String[] _parameters) throws Exception{
StringBuilder _sb = new StringBuilder(_link);
// Names and values alternate, so the array needs an even length; e.g. {"a","1","b","x y"} appends
// ?a=1&b=x+y.
for (int _i = 0; _i < _parameters.length; _i = _i + 2) {
_sb.append(_i == 0 ? "?" : "&");
_sb.append(java.net.URLEncoder.encode(_parameters[_i], "UTF8")).append("=").append(java.net.URLEncoder.encode(_parameters[_i + 1], "UTF8"));
}
return _download(_sb.toString());
}
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper.OkHttpRequest  _getrequest() throws Exception{
return _req;
}
public String  _getstring() throws Exception{
// Malformed UTF-8 bytes become replacement characters instead of raising an error.
return new String(_response, "UTF8");
}
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// decodeByteArray gives null for bytes that are not an image, and the wrapper then holds null.
_b.setObject(android.graphics.BitmapFactory.decodeByteArray(_response, 0, _response.length));
return _b;
}
public anywheresoftware.b4a.objects.streams.File.InputStreamWrapper  _getinputstream() throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_in.setObject(new java.io.ByteArrayInputStream(_response));
return _in;
}
public String  _release() throws Exception{
_response = new byte[(int) (0)];
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
