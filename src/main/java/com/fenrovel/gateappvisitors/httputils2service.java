package com.fenrovel.gateappvisitors;

import anywheresoftware.b4a.BA;

public class httputils2service {
public static int _taskcounter = 0;
public static String  _process_globals() throws Exception{
_taskcounter = (int) (0);
return "";
}
// The request leaves after the caller's current sub has returned, so the headers and timeout it set
// on the request still apply; it is sent off the main thread and the job then goes to JobDone of its
// target on the main thread.
public static String  _submitjob(final httpjob _job) throws Exception{
_taskcounter = (int) (_taskcounter+1);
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
BA.handler.post(new Runnable() {
public void run() {
_completejob(_job);
}
});
}
}).start();
}
});
return "";
}
public static void  _completejob(httpjob _job) {
try {
BA.moduleBA(_job._target).raiseEvent(_job, "jobdone", _job);
} catch (RuntimeException e) {
throw e;
} catch (Exception e) {
throw new RuntimeException(e);
}
}
}
