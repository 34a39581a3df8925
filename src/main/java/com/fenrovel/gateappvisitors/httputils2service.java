package com.fenrovel.gateappvisitors;

import anywheresoftware.b4a.BA;

public class httputils2service {
public static String  _process_globals() throws Exception{
return "";
}
// The request leaves after the caller's current sub has returned, so the headers and timeout it set
// on the request still apply; it is sent off the main thread and the job then goes to JobDone of its
// target on the main thread.
public static String  _submitjob(final httpjob _job) throws Exception{
BA.handler.post(new Runnable() {
public void run() {
new Thread(new Runnable() {
public void run() {
try {
_job._response = _job._req.execute();
_job._success = true;
} catch (Exception e) {
_job._success = false;
_job._errormessage = String.valueOf(e.getMessage());
}
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(null,_job._target,"JobDone",_job);
}
}).start();
}
});
return "";
}
}
