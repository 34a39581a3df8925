/*
 * Runs a full-screen visitor entry and exit kiosk as one Android activity. The lifecycle methods
 * build a process-wide BA, poll until the layout has a size, then raise activity_create, which
 * loads settings, asks for permissions and fetches plant data. Each screen is a layout loaded onto
 * a new full-screen panel, and handlers drop the top panel before showing the next. Server work
 * goes through httpjob objects that report to _jobdone, which parses the reply and continues
 * through CallSubDelayed into LoadPlantConfig or RespondeFindUser. Flow state lives in static
 * fields, and a one-second timer returns to the welcome page when _idlecountdown runs out.
 */
package com.fenrovel.gateappvisitors;

import adr.stringfunctions.stringfunctions;

import android.app.Activity;
import android.media.ToneGenerator;
import android.view.KeyEvent;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import de.donmanfred.Configuratorwrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import newqrcodereaderviewwrapper.newqrcodereaderviewWrapper;

public class main extends Activity implements B4AActivity{
	/**
	 * The instance between onCreate or onResume and onPause; onPause sets it to null. Every
	 * handler below reaches its views through it, so handlers must not run while the activity is
	 * paused.
	 */
	public static main mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a measured width, so afterFirstLayout runs once per
	 * created instance; onCreate clears it again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it reaches
	 * _activity_create as _firsttime, which gates the permission requests.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so the process-level setup of this class and the two
     * services runs once per process, not once per activity instance.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created on the first onCreate of the process and kept across activity recreation; events,
	 * hooks and timers are raised through it.
	 */
	public static BA processBA;
	/**
	 * Created fresh for each instance in afterFirstLayout; it is null before that, which onResume
	 * uses to tell whether creation has finished.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * A paused instance that was not finishing; the next onCreate finishes it so two copies of the
     * activity never stay alive. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;

public static int _requesttimeout=0;
public static String _serverurl = "";
public static String _serverbaseurl = "";
public static com.fenrovel.gateappvisitors.main._t_appinfo _appinfo = null;
public static com.fenrovel.gateappvisitors.main._t_visitor _visitor = null;
/**
 * Job ids 0 to 6 set in _process_globals; a job's name is "JOB" followed by its id, and _jobdone
 * chooses its branch by that name, so ids must stay distinct.
 */
public static int _job_null=0;
public static int _job_auth=0;
public static int _job_imglogo=0;
public static int _job_getuser=0;
public static int _job_usertype=0;
public static int _job_getdoc=0;
public static int _job_setuser=0;
/**
 * Connection states 0 to 3; _sendsqlrequest moves _connstate to the request state and _jobdone
 * moves it to ok or error.
 */
public static int _cnn_none=0;
public static int _cnn_request=0;
public static int _cnn_ok=0;
public static int _cnn_err=0;
/**
 * Initialized in activity_create to raise TmReset every 1000 ms; paused with the activity and
 * restarted on resume.
 */
public static anywheresoftware.b4a.objects.Timer _resettimer = null;
public static int _connstate=0;
public static int _currentjobid=0;
public static int _lastconnresult=0;
/**
 * Seconds left before the app returns to the welcome page. Setting it to 1 makes the next tick
 * reset the screen; handlers set it to ResetTime to restart the wait.
 */
public static int _idlecountdown=0;
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _javaobject = null;
public anywheresoftware.b4a.phone.Phone _phone = null;
public anywheresoftware.b4a.objects.RuntimePermissions _permissions = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
public stringfunctions _stringfunctions = null;
public anywheresoftware.b4a.objects.StringUtils _stringutils = null;
public com.fenrovel.gateappvisitors.keyvaluestore _keyvaluestore = null;
public com.fenrovel.gateappvisitors.b4xutils _b4xutils = null;
public flm.b4a.betterdialogs.BetterDialogs _dialogs = null;
public de.donmanfred.PDFViewwrapper _pdfview = null;
public newqrcodereaderviewWrapper _zx = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelbarcode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtuserfirst = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtusersecond = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtidcode = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtusercompany = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtuseremail = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtuserdocument = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtuserphone = null;
public b4xcombobox _cbusertype = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtusertarget = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webview = null;
public anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper _ckaccept = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelnextuser = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelnextidcode = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelnextqrcode = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelnextdetail = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelnextaccept = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtitlesetting = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtidplant = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtidstructure = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtidgate = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtaccountemail = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtaccountpassword = null;
public b4xcombobox _cblang = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbalert = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbqrcodeinfo = null;
public anywheresoftware.b4a.objects.PanelWrapper _panelpdf = null;
public anywheresoftware.b4a.objects.EditTextWrapper _txtautoreset = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbthanks = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtitleuser = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbbackuser = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbnextuser = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbbackidcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbnextidcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbbackqrcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbnextqrcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtitleidcode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbtitleqrcode = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgautostart = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbautostart = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbrenewdoc = null;
public com.fenrovel.gateappvisitors.starter _starter = null;
public com.fenrovel.gateappvisitors.httputils2service _httputils2service = null;

    /**
     * The first call in a process builds processBA, loads the event subs and records the display
     * density; a later call finishes an older paused instance. The window is made full screen
     * before setContentView, as Android requires features to be requested before content is set.
     */
    @Override
	public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "com.fenrovel.gateappvisitors", "com.fenrovel.gateappvisitors.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Events stay marked as paused until afterFirstLayout, so nothing treats the activity as
        // running before its layout has a size.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN, android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Drops the link to the previous instance's BA; afterFirstLayout sets the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when the starter helper returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

	/**
	 * Runs once the layout is measured. It builds the activity BA and wrapper, initializes process
	 * and activity globals in that order, raises activity_create and then activity_resume. The
	 * early returns stop a stale instance that was replaced while waiting.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.fenrovel.gateappvisitors", "com.fenrovel.gateappvisitors.main");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance will create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "com.fenrovel.gateappvisitors.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals come first because the per-activity globals and activity_create rely on
        // the timer and records they create.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared right after the event, so only the first creation in the process sees true.
		isFirst = false;
		// activity_create may have started work that replaced this instance, in which case resume
		// is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Asks Android to rebuild the options menu through reflection, so items added during
        // activity_create appear; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

/**
 * Runs the process-level setup of this class, starter and httputils2service once per process; a
 * checked exception is rethrown unchecked, so a failure stops creation.
 */
public static void initializeProcessGlobals() {
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        main._process_globals();
starter._process_globals();
httputils2service._process_globals();
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
/**
 * Sets the timeout value, server address defaults, the two records, the job ids and connection
 * states, and creates the reset timer. activity_create may later replace the addresses with stored
 * values.
 */
public static String  _process_globals() throws Exception{
_requesttimeout = (int) (2500);
_serverurl = BA.__b(new byte[]{},298448);
_serverbaseurl = BA.__b(new byte[]{},414461);
// Both records are created here but their fields are only set when activity_create calls
// Initialize on them.
_appinfo = new com.fenrovel.gateappvisitors.main._t_appinfo();
_visitor = new com.fenrovel.gateappvisitors.main._t_visitor();
_job_null = (int) (0);
_job_auth = (int) (1);
_job_imglogo = (int) (2);
_job_getuser = (int) (3);
_job_usertype = (int) (4);
_job_getdoc = (int) (5);
_job_setuser = (int) (6);
_cnn_none = (int) (0);
_cnn_request = (int) (1);
_cnn_ok = (int) (2);
_cnn_err = (int) (3);
_resettimer = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Raised as the "globals" event for each new instance. It creates the helper objects and empty
 * view wrappers; loading a layout in _showpage binds views to fields with matching names, and the
 * handlers use those fields afterwards.
 */
public static String  _globals() throws Exception{
mostCurrent._javaobject = new anywheresoftware.b4j.object.JavaObject();
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._permissions = new anywheresoftware.b4a.objects.RuntimePermissions();
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._stringfunctions = new stringfunctions();
mostCurrent._stringutils = new anywheresoftware.b4a.objects.StringUtils();
mostCurrent._keyvaluestore = new com.fenrovel.gateappvisitors.keyvaluestore();
mostCurrent._b4xutils = new com.fenrovel.gateappvisitors.b4xutils();
mostCurrent._dialogs = new flm.b4a.betterdialogs.BetterDialogs();
mostCurrent._pdfview = new de.donmanfred.PDFViewwrapper();
mostCurrent._zx = new newqrcodereaderviewWrapper();
mostCurrent._panelbarcode = new anywheresoftware.b4a.objects.PanelWrapper();
// These counters restart at 0 for each new instance; with _idlecountdown at 0 the first timer tick
// goes straight to the welcome page.
_connstate = (int) (0);
_currentjobid = (int) (0);
_lastconnresult = (int) (0);
_idlecountdown = (int) (0);
mostCurrent._txtuserfirst = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtusersecond = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtidcode = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtusercompany = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtuseremail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtuserdocument = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtuserphone = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cbusertype = new b4xcombobox();
mostCurrent._txtusertarget = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._webview = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._ckaccept = new anywheresoftware.b4a.objects.CompoundButtonWrapper.CheckBoxWrapper();
mostCurrent._panelnextuser = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelnextidcode = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelnextqrcode = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelnextdetail = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._panelnextaccept = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbtitlesetting = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._txtidplant = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtidstructure = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtidgate = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtaccountemail = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._txtaccountpassword = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._cblang = new b4xcombobox();
mostCurrent._lbalert = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbqrcodeinfo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panelpdf = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._txtautoreset = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbthanks = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbtitleuser = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbbackuser = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbnextuser = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbbackidcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbnextidcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbbackqrcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbnextqrcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbtitleidcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbtitleqrcode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgautostart = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbautostart = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbrenewdoc = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
/**
 * Stops the reset timer while paused, so no tick touches the views of an activity that is not
 * shown.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
_resettimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Restarts the one-second tick whenever the activity returns to the front.
 */
public static String  _activity_resume() throws Exception{
_resettimer.setInterval((long) (1000));
_resettimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Back does not leave the app: it sets the countdown to 1, so the next tick returns to the welcome
 * page. Menu opens the options menu. The method returns true for every key, so HandleKeyDelayed
 * never finishes the activity for Back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,new Object[]{anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_MENU})) {
case 0: {
_idlecountdown = (int) (1);
 break; }
case 1: {
mostCurrent._activity.OpenMenu();
 break; }
}
;
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Starts the setup state machine; parent is passed as null because the body reaches only static
 * members through it, which Java resolves by type.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Each case is one step and state names the next one; state -1 ends. At a WaitFor, resume returns,
 * and the next activity_permissionresult event calls resume again with the result, continuing at
 * state 30 or 31.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(com.fenrovel.gateappvisitors.main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
com.fenrovel.gateappvisitors.main parent;
boolean _firsttime;
boolean _result = false;
String _permission = "";

/**
 * The while loop runs steps until one returns or the state becomes -1; "if (true) break" ends a
 * case so the loop reads the new state.
 */
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
// The JavaObject gets this context so _zx_result_found can later call playTone on the activity by
// name.
parent.mostCurrent._javaobject.InitializeContext(processBA);
parent.mostCurrent._stringfunctions._initialize(processBA);
parent.mostCurrent._b4xutils._initialize(processBA);
// The store must be open before any setting is read below; it is a store named dbgateappvisitors
// in the internal folder.
parent.mostCurrent._keyvaluestore._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"dbgateappvisitors");
parent._appinfo.Initialize();
parent._visitor.Initialize();
// The scanner is created hidden and only shown by _startqrscanner on the QR page.
parent.mostCurrent._zx.Initialize(processBA,"");
parent.mostCurrent._zx.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._appinfo.AppVersionThis = (int) (anywheresoftware.b4a.keywords.Common.Application.getVersionCode());
// Version code divided by 100 with at most two decimals: code 105 gives "V.1.05", code 100 gives
// "V.1".
parent._appinfo.Title = "GateApp Visitors V."+anywheresoftware.b4a.keywords.Common.NumberFormat((double) (parent._appinfo.AppVersionThis/(double)100),(int) (1),(int) (2));
parent.mostCurrent._activity.setTitle(BA.ObjectToCharSequence(parent._appinfo.Title));
// Numeric settings are stored as text and parsed back; a missing key reads as "0", which leaves a
// fresh install in demo mode with plant 0.
parent._appinfo.AppLang = (int) (parent.mostCurrent._b4xutils._parsenumber(BA.ObjectToString(parent.mostCurrent._keyvaluestore._getdefault("lang","0"))));
parent._appinfo.AccountEmail = BA.ObjectToString(parent.mostCurrent._keyvaluestore._getdefault("login_email",""));
// The password is read through the encrypted accessor, matching _putencrypted in
// _panelclosesetting_click.
parent._appinfo.AccountPwd = BA.ObjectToString(parent.mostCurrent._keyvaluestore._getencrypted("login_password",""));
parent._appinfo.IdPlant = (int) (parent.mostCurrent._b4xutils._parsenumber(BA.ObjectToString(parent.mostCurrent._keyvaluestore._getdefault("idplant","0"))));
parent._appinfo.IdStructure = (int) (parent.mostCurrent._b4xutils._parsenumber(BA.ObjectToString(parent.mostCurrent._keyvaluestore._getdefault("idstructure","0"))));
parent._appinfo.IdGate = (int) (parent.mostCurrent._b4xutils._parsenumber(BA.ObjectToString(parent.mostCurrent._keyvaluestore._getdefault("idgate","0"))));
parent._appinfo.ResetTime = (int) (parent.mostCurrent._b4xutils._parsenumber(BA.ObjectToString(parent.mostCurrent._keyvaluestore._getdefault("resettime","0"))));
// A stored address replaces the default from _process_globals; without a stored value the default
// is kept.
parent._serverurl = BA.ObjectToString(parent.mostCurrent._keyvaluestore._getdefault("serverurl",parent._serverurl));
parent._serverbaseurl = BA.ObjectToString(parent.mostCurrent._keyvaluestore._getdefault("serverbaseurl",parent._serverbaseurl));
if (true) break;

case 1:
//if
this.state = 6;
// Any reset time below 10 seconds, including the unset 0, becomes 120 seconds;
// _panelclosesetting_click applies the same rule.
if (parent._appinfo.ResetTime<10) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 6;
parent._appinfo.ResetTime = (int) (120);
if (true) break;

case 6:
//C
this.state = 7;
parent._appinfo.MyGuid = BA.ObjectToString(parent.mostCurrent._keyvaluestore._getdefault("MyGuid",""));
if (true) break;

case 7:
//if
this.state = 10;
// A stored id for which _vvv7 returns less than 32 is replaced by a fresh _newguid value and
// saved, so once stored the same id is reused on later runs.
if (parent.mostCurrent._stringfunctions._vvv7(parent._appinfo.MyGuid)<32) { 
this.state = 9;
}if (true) break;

case 9:
//C
this.state = 10;
parent._appinfo.MyGuid = parent.mostCurrent._b4xutils._newguid();
parent.mostCurrent._keyvaluestore._put("MyGuid",parent._appinfo.MyGuid);
 if (true) break;

case 10:
//C
this.state = 11;
// The logo flag and the three type lists start empty; LoadPlantConfig or _filldefaultusertypes
// fills them.
parent._appinfo.CompanyLogoFlag = anywheresoftware.b4a.keywords.Common.False;
parent._appinfo.ListUserType_Idx.Initialize();
parent._appinfo.ListUserType_Name.Initialize();
parent._appinfo.ListUserType_Pdf.Initialize();
if (true) break;

case 11:
//if
this.state = 21;
// Permissions are requested only on the first creation of the process; recreated instances skip to
// the document copy.
if (_firsttime) { 
this.state = 13;
}if (true) break;

case 13:
//C
this.state = 14;
_result = anywheresoftware.b4a.keywords.Common.True;
if (true) break;

case 14:
//if
this.state = 17;
// Camera access is needed by the QR scanner; when it is already granted no request or wait
// happens.
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._permissions.Check("android.permission.CAMERA"))) { 
this.state = 16;
}if (true) break;

case 16:
//C
this.state = 17;
parent.mostCurrent._permissions.CheckAndRequest(processBA,"android.permission.CAMERA");
// Suspends the sub; onRequestPermissionsResult raises activity_permissionresult, which resumes
// here at state 30 with the permission name and the granted flag.
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 30;
return;
case 30:
//C
this.state = 17;
// The reply's name and flag are stored, and setup continues whether or not the permission was
// granted.
_permission = (String) result[0];
_result = (Boolean) result[1];
;
 if (true) break;

case 17:
//if
this.state = 20;
if (anywheresoftware.b4a.keywords.Common.Not(parent.mostCurrent._permissions.Check("android.permission.WRITE_EXTERNAL_STORAGE"))) { 
this.state = 19;
}if (true) break;

case 19:
//C
this.state = 20;
// Same request and wait as for the camera, resuming at state 31.
parent.mostCurrent._permissions.CheckAndRequest(processBA,"android.permission.WRITE_EXTERNAL_STORAGE");
anywheresoftware.b4a.keywords.Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 31;
return;
case 31:
//C
this.state = 20;
_permission = (String) result[0];
_result = (Boolean) result[1];
;
 if (true) break;

case 20:
//C
this.state = 21;
 if (true) break;

case 21:
//if
this.state = 24;
// The bundled rules document is copied from assets to the internal folder once, because the PDF
// view in _panelnextdetail_click opens files from the internal folder.
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"companyrules.pdf"))) { 
this.state = 23;
}if (true) break;

case 23:
//C
this.state = 24;
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"companyrules.pdf",anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"companyrules.pdf");
 if (true) break;

case 24:
//if
this.state = 29;
// A configured plant loads its logo, visitor types and rules documents from the server; plant 0
// runs the demo with four fixed types.
if (parent._appinfo.IdPlant>0) { 
this.state = 26;
}else {
this.state = 28;
}if (true) break;

case 26:
//C
this.state = 29;
_loadplantconfig();
 if (true) break;

case 28:
//C
this.state = 29;
_filldefaultusertypes();
 if (true) break;

case 29:
//C
this.state = -1;
;
// The timer starts only after setup, so its first tick finds the records filled and, with
// _idlecountdown at 0, shows the welcome page.
parent._resettimer.Initialize(processBA,"TmReset",(long) (1000));
parent._resettimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

            }
        }
    }
}
/**
 * Starts a GET of the plant logo as job "JOB2". The address is the base address, the plant id
 * without grouping, then the file name: plant 42 gives base + "42" + "gavcompanylogo.png".
 * _jobdone saves the image under the name kept in JobDownLoadFileName.
 */
public static String  _downloadcompanylogo() throws Exception{
httpjob _job = null;
_job = new httpjob();
_currentjobid = _job_imglogo;
// The name is kept in the shared record because _jobdone needs it when the reply arrives;
// LoadPlantConfig starts one download at a time, so the name matches the job in flight.
_appinfo.JobDownLoadFileName = "gavcompanylogo.png";
_job._initialize(processBA,"JOB"+BA.NumberToString(_job_imglogo),main.getObject());
_job._download(_serverbaseurl+""+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(_appinfo.IdPlant),(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+""+_appinfo.JobDownLoadFileName);
_job._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Linux; Android 4.2.2; zh-cn; X909 Build/JDQ39) AppleWebKit/534.30(KHTML,like Gecko) Version/4.0 Mobile Safari/534.30");
_job._getrequest().setTimeout((int) (10000));
return "";
}
/**
 * Downloads the rules document of one visitor type as job "JOB5". The type id is padded to three
 * digits: type 7 gives "companyrules007.pdf", type 1234 gives "companyrules1234.pdf".
 */
public static String  _downloadcompanyrules(int _usertypeid) throws Exception{
httpjob _job = null;
_job = new httpjob();
_currentjobid = _job_getdoc;
_appinfo.JobDownLoadFileName = "companyrules"+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(_usertypeid),(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+".pdf";
_job._initialize(processBA,"JOB"+BA.NumberToString(_job_getdoc),main.getObject());
_job._download(_serverbaseurl+""+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(_appinfo.IdPlant),(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+""+_appinfo.JobDownLoadFileName);
_job._getrequest().SetHeader("User-Agent","Mozilla/5.0 (Linux; Android 4.2.2; zh-cn; X909 Build/JDQ39) AppleWebKit/534.30(KHTML,like Gecko) Version/4.0 Mobile Safari/534.30");
_job._getrequest().setTimeout((int) (10000));
return "";
}
public static void  _msgbox_result(int _result) throws Exception{
}
/**
 * Removes the most recently added view, which is the current page panel because _showpage adds
 * each page last; nothing happens when the activity is empty.
 */
public static String  _removetopview() throws Exception{
if (mostCurrent._activity.getNumberOfViews()>0) { 
mostCurrent._activity.RemoveViewAt((int) (mostCurrent._activity.getNumberOfViews()-1));};
return "";
}
/**
 * Shows a page by adding a new full-screen panel on top and loading the named layout into it.
 * Earlier panels stay underneath, so callers call _removetopview first or _tmreset_tick clears
 * everything.
 */
public static String  _showpage(String _pagename) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _newvisualpanel = null;
_newvisualpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_newvisualpanel.Initialize(mostCurrent.activityBA,"");
_newvisualpanel.RemoveAllViews();
_newvisualpanel.SetLayoutAnimated((int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._activity.AddView((android.view.View)(_newvisualpanel.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (0),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_newvisualpanel.BringToFront();
// Loading the layout binds its views to the matching global fields, which callers set right after
// this returns.
_newvisualpanel.LoadLayout(_pagename,mostCurrent.activityBA);
return "";
}
// The request carries plant id, account and the url-encoded SQL as one URL-safe Base64 payload.
public static String  _sendsqlrequest(String _jobid,String _sql) throws Exception{
httpjob _job = null;
byte[] _bdata = null;
String _payload = "";
_job = new httpjob();
// The SQL is URL-encoded as UTF-8 inside the block, so spaces and quotes in the statement pass
// through the Base64 step unchanged.
_bdata = (("")+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(_appinfo.IdPlant),(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+("")+_appinfo.AccountEmail+("")+_appinfo.AccountPwd+("&sql=")+mostCurrent._stringutils.EncodeUrl(_sql,"UTF8")).getBytes("utf8");
// Standard Base64 is made URL-safe by swapping two characters: "ab+/" becomes "ab-_".
_payload = mostCurrent._stringutils.EncodeBase64(_bdata).replace("+","-").replace("/","_");
// The id arrives as text and is parsed back to a number, so _jobdone can match the job name "JOB"
// plus that id.
_currentjobid = (int)(Double.parseDouble(_jobid));
// Marked as requesting before the job starts; _jobdone sets ok or error when it finishes.
_connstate = _cnn_request;
_job._initialize(processBA,"JOB"+BA.NumberToString(_currentjobid),main.getObject());
// The payload travels as the value of the single parameter pair of the request to _serverurl.
_job._download2(_serverurl,new String[]{"",_payload});
_job._getrequest().SetHeader("Content-Type","text/xml; charset=utf-8");
_job._getrequest().SetContentEncoding("text/xml");
_job._getrequest().setTimeout((int) (10000));
return "";
}
// A text value for the plant's SQL: a quote becomes a backquote, as on the forms, and a backslash
// is doubled, so the value can't end its literal.
public static String  _sqltext(String _value) throws Exception{
// Quotes are replaced before backslashes are doubled: "D'Arco" becomes "D`Arco", and "a\b" becomes
// "a\\b".
return _value.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (39))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (96)))).replace("\\","\\\\");
}
/**
 * The class passed as the target of job callbacks and CallSubDelayed calls, so events reach the
 * static subs of this class.
 */
public static Class<?> getObject() {
		return main.class;
	}

/**
 * Raises activity_keypress for one key. A true or null reply means handled; false for Back
 * finishes the activity; false for any other key lets Android handle it.
 */
private class HandleKeyDelayed implements Runnable {
	int kc;
	/**
	 * Used when Back is posted to the handler rather than handled inline.
	 */
	@Override
	public void run() {
		runDirectly(kc);
	}
	public boolean runDirectly(int keyCode) {
		Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
		if (res == null || res == true)
			return true;
		else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return false;
	}
}

	/**
	 * Caches whether activity_keypress exists, looked up on the first key press only.
	 */
	private Boolean onKeySubExist = null;

	/**
	 * Same lazy cache for activity_keyup.
	 */
	private Boolean onKeyUpSubExist = null;

    /**
     * Hooks run first and may consume the key. With a keypress sub, Back on newer Android versions
     * is posted and consumed at once, while other keys run inline; Android's default handling runs
     * only when there is no sub or the sub returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
    }
	/**
	 * A key-up event is consumed when activity_keyup exists and returns true or null; otherwise
	 * Android handles it.
	 */
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
    	if (onKeyUpSubExist == null)
    		onKeyUpSubExist = processBA.subExists("activity_keyup");
    	if (onKeyUpSubExist) {
    		Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
    		if (res == null || res == true)
    		    return true;
    	}
		return super.onKeyUp(keyCode, event);
	}
	/**
	 * Stores the new intent so later reads of the activity intent see it rather than the one that
	 * created the activity.
	 */
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Skips an instance whose creation has not finished or that is no longer current. Otherwise it
     * closes message boxes, raises activity_pause with the finishing flag as "user closed", clears
     * mostCurrent and, when not finishing, keeps this instance in previousOne.
     */
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	/**
	 * A destroyed instance is no longer a candidate for onCreate to finish.
	 */
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * Becomes current again; when creation is complete the resume event is posted, and during
     * creation afterFirstLayout raises it instead.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Forwards the result to processBA so libraries waiting on an activity result receive it.
      */
     @Override
		protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
         processBA.onActivityResult(requestCode, resultCode, data);
         processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
         }
/**
 * Raises the "globals" event, which runs _globals for this instance.
 */
private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
/**
 * Raises one activity_permissionresult per requested permission with a granted flag; the waiting
 * setup sub resumes with the first event it receives.
 */
@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    for (int i = 0;i < permissions.length;i++) {
    	Object[] o;
    	if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
    		o = new Object[] {permissions[i], true};
    	else
    		o = new Object[] {permissions[i], false};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
    }
}

/**
 * True only while an instance is current, i.e. between resume and pause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
return vis;}

/**
 * Raises activity_resume later on the handler. It does nothing when another instance became
 * current or the activity was paused after posting, so a stale resume never reaches the views.
 */
private static class ResumeMessage implements Runnable {
    private final WeakReference<Activity> activity;
    public ResumeMessage(Activity activity) {this.activity = new WeakReference<Activity>(activity);}
    @Override
    public void run() {
    	main mc = mostCurrent;
    	if (mc == null || mc != activity.get())
    		return;
    	processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    }
}
    /**
     * Collects items until Android asks for the menu in onCreateOptionsMenu.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
    	if (menuItems == null)
    		menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
    }
	/**
	 * Enables the action bar home button when activity_actionbarhomeclick exists, then adds each
	 * collected item with its icon, shows it in the bar if room allows, and wires its click to the
	 * lowercase event name plus "_click". With no items it returns false and no menu is shown.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
        super.onCreateOptionsMenu(menu);
		try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 /**
  * The home button raises activity_actionbarhomeclick; other items go to Android's default
  * handling.
  */
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
 /**
  * Lets hooks adjust the menu each time before it opens; the menu is always shown.
  */
 @Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * Forwards onStart to any registered hooks.
  */
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 /**
  * Forwards onStop to any registered hooks.
  */
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    /**
     * Raises activity_windowfocuschanged only when that sub exists.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Turns a menu click into the "<event>_click" event, with the item title as sender; the click
	 * is always reported as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Polls every 5 ms until the layout has a nonzero width, fixes the layout parameters to the
     * measured size and runs afterFirstLayout once. It stops quietly if the first layout already
     * ran or no instance is current.
     */
    static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}

/**
 * The one visit being handled. Fields come from the forms and from the first server row in
 * _jobdone in the SELECT's column order. Direction is 1 for entry and 2 for exit as set by the
 * entry and exit panels, and 0 after _clearvisitordata.
 */
public static class _t_visitor {
public boolean IsInitialized;
public long Id;
public int Direction; //1=Ingresso, !1=Uscita
public long IdUser;
public String IdVisitorCode;
public String CardNumber;
public String UserName;
public String UserFirst;
public String UserSecond;
/**
 * True when no server record matched but both names were typed, so the detail page starts empty
 * and UserName is built from the two names.
 */
public boolean NewUser;
public String Email;
/**
 * Index of the visitor type in the _appinfo type lists; VisTypeId is the server id found at that
 * index.
 */
public int VisTypeIdx;
public int VisTypeId;
public String PhoneMobile;
public String Society;
public String UserDocument;
public String InternalRef;
public void Initialize() {
IsInitialized = true;
Id = 0L;
Direction = 0;
IdUser = 0L;
IdVisitorCode = "";
CardNumber = "";
UserName = "";
UserFirst = "";
UserSecond = "";
NewUser = false;
Email = "";
VisTypeIdx = 0;
VisTypeId = 0;
PhoneMobile = "";
Society = "";
UserDocument = "";
InternalRef = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Settings read from the key-value store plus the plant configuration loaded at run time. The
 * three ListUserType lists are parallel: entry i holds a type id, its display name, and whether
 * its rules document has been handled.
 */
public static class _t_appinfo {
public boolean IsInitialized;
public String MyGuid;
public int AppVersionThis;
public int AppVersionLast;
public int IdStatus;
public String Title;
public int IdPlant;
public int IdStructure;
public int IdGate;
public int AppLang;
public String AccountEmail;
public String AccountPwd;
/**
 * True once the logo is saved or already cached, so LoadPlantConfig moves past the logo step.
 */
public boolean CompanyLogoFlag;
public anywheresoftware.b4a.objects.collections.List ListUserType_Idx;
public anywheresoftware.b4a.objects.collections.List ListUserType_Name;
public anywheresoftware.b4a.objects.collections.List ListUserType_Pdf;
public String JobDownLoadFileName;
/**
 * Seconds of inactivity before the welcome page returns; values below 10 are raised to 120 when
 * loaded or saved.
 */
public int ResetTime;
public void Initialize() {
IsInitialized = true;
MyGuid = "";
AppVersionThis = 0;
AppVersionLast = 0;
IdStatus = 0;
Title = "";
IdPlant = 0;
IdStructure = 0;
IdGate = 0;
AppLang = 0;
AccountEmail = "";
AccountPwd = "";
CompanyLogoFlag = false;
ListUserType_Idx = new anywheresoftware.b4a.objects.collections.List();
ListUserType_Name = new anywheresoftware.b4a.objects.collections.List();
ListUserType_Pdf = new anywheresoftware.b4a.objects.collections.List();
JobDownLoadFileName = "";
ResetTime = 0;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * A new visitor type may change whether the detail page can go on, so the Next state is rechecked.
 */
public static String  _cbusertype_selectedindexchanged(int _index) throws Exception{
_updatenextdetailbutton();
return "";
}
/**
 * Next on the rules page works only while the accept box is checked; the two colors mark the
 * enabled and disabled state.
 */
public static String  _ckaccept_checkedchange(boolean _checked) throws Exception{
mostCurrent._panelnextaccept.setEnabled(mostCurrent._ckaccept.getChecked());
if (mostCurrent._panelnextaccept.getEnabled()) { 
mostCurrent._panelnextaccept.setColor(((int)0xff07008f));
 }else {
mostCurrent._panelnextaccept.setColor(((int)0xff878787));
 };
return "";
}
/**
 * Auto start is on exactly when the marker file exists in the internal folder; its content is not
 * read.
 */
public static boolean  _isautostartenabled() throws Exception{
return anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"autoStart.dat");
}
/**
 * Opens the name page for the current direction. The scanner is stopped first when coming back
 * from the QR page, the title gets the entry or exit suffix, names already in _visitor are
 * restored and the countdown restarts.
 */
public static String  _imgabccode_click() throws Exception{
if (mostCurrent._zx.getVisible()) { 
mostCurrent._zx.stopCamera();};
_removetopview();
_showpage("pageuser");
mostCurrent._lbtitleuser.setText(BA.ObjectToCharSequence("IDENTIFICAZIONE VISITATORE"));
if (_visitor.Direction==1) { 
mostCurrent._lbtitleuser.setText(BA.ObjectToCharSequence(mostCurrent._lbtitleuser.getText()+" :: ENTRATA"));
 }else {
mostCurrent._lbtitleuser.setText(BA.ObjectToCharSequence(mostCurrent._lbtitleuser.getText()+" :: USCITA"));
 };
mostCurrent._txtuserfirst.setHint("COGNOME");
mostCurrent._txtusersecond.setHint("NOME");
mostCurrent._lbbackuser.setText(BA.ObjectToCharSequence("INDIETRO"));
mostCurrent._lbnextuser.setText(BA.ObjectToCharSequence("AVANTI"));
_loadusernamefields();
_idlecountdown = _appinfo.ResetTime;
return "";
}
/**
 * Flips the marker file and shows the image matching the new state.
 */
public static String  _imgautostart_click() throws Exception{
boolean _enable = false;
_enable = anywheresoftware.b4a.keywords.Common.Not(_isautostartenabled());
_setautostart(_enable);
if (_enable) { 
mostCurrent._imgautostart.setBitmap(mostCurrent._xui.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logico_on.png").getObject());
 }else {
mostCurrent._imgautostart.setBitmap(mostCurrent._xui.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logico_off.png").getObject());
 };
return "";
}
/**
 * Names typed on the user page are copied to _visitor before that page is removed, so
 * _loadusernamefields can restore them if the visitor goes back.
 */
public static String  _imgidcode_click() throws Exception{
if (mostCurrent._zx.getVisible()) { 
mostCurrent._zx.stopCamera();};
_visitor.UserFirst = mostCurrent._txtuserfirst.getText().toUpperCase();
_visitor.UserSecond = mostCurrent._txtusersecond.getText().toUpperCase();
_removetopview();
_showpage("pageidcode");
mostCurrent._lbtitleidcode.setText(BA.ObjectToCharSequence("CODICE DI ACCESSO"));
if (_visitor.Direction==1) { 
mostCurrent._lbtitleidcode.setText(BA.ObjectToCharSequence(mostCurrent._lbtitleidcode.getText()+" :: ENTRATA"));
 }else {
mostCurrent._lbtitleidcode.setText(BA.ObjectToCharSequence(mostCurrent._lbtitleidcode.getText()+" :: USCITA"));
 };
mostCurrent._txtidcode.setHint("CODICE VISITATORE");
mostCurrent._lbbackidcode.setText(BA.ObjectToCharSequence("INDIETRO"));
mostCurrent._lbnextidcode.setText(BA.ObjectToCharSequence("AVANTI"));
_idlecountdown = _appinfo.ResetTime;
return "";
}
/**
 * Same name copy as the code page, then the QR page opens and the camera starts; a read code
 * arrives in _zx_result_found.
 */
public static String  _imgqrcode_click() throws Exception{
_visitor.UserFirst = mostCurrent._txtuserfirst.getText().toUpperCase();
_visitor.UserSecond = mostCurrent._txtusersecond.getText().toUpperCase();
_removetopview();
_showpage("pageqrcode");
mostCurrent._lbtitleqrcode.setText(BA.ObjectToCharSequence("QRCODE DI ACCESSO"));
if (_visitor.Direction==1) { 
mostCurrent._lbtitleqrcode.setText(BA.ObjectToCharSequence(mostCurrent._lbtitleqrcode.getText()+" :: ENTRATA"));
 }else {
mostCurrent._lbtitleqrcode.setText(BA.ObjectToCharSequence(mostCurrent._lbtitleqrcode.getText()+" :: USCITA"));
 };
mostCurrent._lbbackqrcode.setText(BA.ObjectToCharSequence("INDIETRO"));
mostCurrent._lbnextqrcode.setText(BA.ObjectToCharSequence("AVANTI"));
_startqrscanner();
_idlecountdown = _appinfo.ResetTime;
return "";
}
/**
 * After a modal confirmation, deletes the cached logo and the rules document of each known type.
 * The files are fetched again when LoadPlantConfig next runs with the logo flag cleared and the
 * lists empty, as _panelclosesetting_click arranges for a configured plant.
 */
public static String  _imgrenewdoc_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _dialog = null;
int _usertypeid = 0;
_dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_dialog.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
_dialog.Show("CONFERMI CANCELLAZIONE E RINNOVO DOCUMENTI ?",BA.ObjectToString(mostCurrent._activity.getTitle()),"OK","","",mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"question.png").getObject());
if (_dialog.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","DELETE COMPANY LOGO",0);
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gavcompanylogo.png");
if (_appinfo.ListUserType_Idx.getSize()>0) { 
{
final int limit = (int) (_appinfo.ListUserType_Idx.getSize()-1);
for (int _i = 0; _i <= limit; _i++) {
_usertypeid = (int)(BA.ObjectToNumber(_appinfo.ListUserType_Idx.Get(_i)));
anywheresoftware.b4a.keywords.Common.LogImpl("","DELETE COMPANY RULES "+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(_usertypeid),(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False),0);
// Each type id is padded to three digits, so type 3 removes "companyrules003.pdf"; the bundled
// demo document is kept.
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"companyrules"+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(_usertypeid),(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+".pdf");
 }
};
 };
 };
return "";
}
public static String  _imgsetting_click() throws Exception{
anywheresoftware.b4a.agraham.dialogs.InputDialog _dialog = null;
boolean _allowed = false;
_dialog = new anywheresoftware.b4a.agraham.dialogs.InputDialog();
_dialog.setInputType(android.text.InputType.TYPE_CLASS_TEXT);
// a configured plant requires its code before the settings page opens
if (_appinfo.IdPlant>0) { 
_dialog.Show("CODICE IMPIANTO ?",BA.ObjectToString(mostCurrent._activity.getTitle()),"OK","CANCEL","",mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"info.png").getObject());
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (_dialog.getResponse()==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
// The typed text is parsed as a number and must equal the plant id; for plant 42, "42" opens the
// settings and any other value shows an error.
if (mostCurrent._b4xutils._parsenumber(_dialog.getInput())==_appinfo.IdPlant) { 
_allowed = anywheresoftware.b4a.keywords.Common.True;
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("CODICE NON VALIDO"),BA.ObjectToCharSequence(mostCurrent._activity.getTitle()),"","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cross.png").getObject(),mostCurrent.activityBA);
_allowed = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
_allowed = anywheresoftware.b4a.keywords.Common.False;
 };
 }else {
_allowed = anywheresoftware.b4a.keywords.Common.True;
 };
// Fields are filled from the current settings; zero or empty values are shown as empty text so the
// hints appear.
if (_allowed) { 
_removetopview();
_showpage("pagesetting");
if (_appinfo.IdPlant>0) { 
mostCurrent._txtidplant.setText(BA.ObjectToCharSequence(_appinfo.IdPlant));
 }else {
mostCurrent._txtidplant.setText(BA.ObjectToCharSequence(""));
 };
if (_appinfo.IdStructure>0) { 
mostCurrent._txtidstructure.setText(BA.ObjectToCharSequence(_appinfo.IdStructure));
 }else {
mostCurrent._txtidstructure.setText(BA.ObjectToCharSequence(""));
 };
if (_appinfo.IdGate>0) { 
mostCurrent._txtidgate.setText(BA.ObjectToCharSequence(_appinfo.IdGate));
 }else {
mostCurrent._txtidgate.setText(BA.ObjectToCharSequence(""));
 };
if (_appinfo.AccountEmail.length()>0) { 
mostCurrent._txtaccountemail.setText(BA.ObjectToCharSequence(_appinfo.AccountEmail));
 }else {
mostCurrent._txtaccountemail.setText(BA.ObjectToCharSequence(""));
 };
if (_appinfo.AccountPwd.length()>0) { 
mostCurrent._txtaccountpassword.setText(BA.ObjectToCharSequence(_appinfo.AccountPwd));
 }else {
mostCurrent._txtaccountpassword.setText(BA.ObjectToCharSequence(""));
 };
if (_appinfo.ResetTime>0) { 
mostCurrent._txtautoreset.setText(BA.ObjectToCharSequence(_appinfo.ResetTime));
 }else {
mostCurrent._txtautoreset.setText(BA.ObjectToCharSequence(""));
 };
if (_isautostartenabled()) { 
mostCurrent._imgautostart.setBitmap(mostCurrent._xui.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logico_on.png").getObject());
 }else {
mostCurrent._imgautostart.setBitmap(mostCurrent._xui.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"logico_off.png").getObject());
 };
mostCurrent._txtidplant.setHint("CODICE IMPIANTO");
mostCurrent._txtidstructure.setHint("NUM. STRUTTURA");
mostCurrent._txtidgate.setHint("NUM. VARCO");
mostCurrent._txtautoreset.setHint("SEC. AUTO RESET");
mostCurrent._lbautostart.setText(BA.ObjectToCharSequence("AVVIO AUTOMATICO"));
mostCurrent._txtaccountemail.setHint("ACCOUNT EMAIL");
mostCurrent._txtaccountpassword.setHint("ACCOUNT PASSWORD");
mostCurrent._lbrenewdoc.setText(BA.ObjectToCharSequence("RINNOVA DOCUMENTI"));
// The language list is filled after the layout is loaded, since _cblang is bound by that layout.
_setupcombo();
 };
return "";
}
/**
 * Called by httpjob when a job finishes; the reply is handled by the state machine below.
 */
public static void  _jobdone(httpjob _job) throws Exception{
ResumableSub_JobDone rsub = new ResumableSub_JobDone(null,_job);
rsub.resume(processBA, null);
}
/**
 * Handles one finished job. On success the job name picks a branch; on failure only the rules
 * download continues the configuration. catchState names the state that handles an exception
 * thrown in a step, 0 meaning rethrow. Every path ends at state 78, which releases the job and
 * hides the progress dialog.
 */
public static class ResumableSub_JobDone extends BA.ResumableSub {
public ResumableSub_JobDone(com.fenrovel.gateappvisitors.main parent,httpjob _job) {
this.parent = parent;
this._job = _job;
}
com.fenrovel.gateappvisitors.main parent;
httpjob _job;
byte[] _bytes = null;
anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper _bmp = null;
int _i = 0;
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outfile = null;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _jsonlist = null;
anywheresoftware.b4a.objects.collections.List _row = null;
int _idx = 0;
int _result = 0;
int step14;
int limit14;
int step37;
int limit37;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
//C
this.state = 1;
_bytes = new byte[(int) (0)];
;
if (true) break;

case 1:
//if
this.state = 78;
// A failed transfer goes to state 65; a successful one is dispatched by name inside a try whose
// handler is state 62.
if (_job._success) { 
this.state = 3;
}else {
this.state = 65;
}if (true) break;

case 3:
//C
this.state = 4;
if (true) break;

case 4:
//try
this.state = 63;
this.catchState = 62;
this.state = 6;
if (true) break;

case 6:
//C
this.state = 7;
this.catchState = 62;
if (true) break;

case 7:
//select
this.state = 60;
// Names are uppercased and compared with "JOB" plus each id; a job named for an id not listed goes
// straight to state 60 and only sets the connection state to ok.
switch (BA.switchObjectToInt(_job._jobname.toUpperCase(),new Object[]{("JOB"+BA.NumberToString(parent._job_imglogo)),("JOB"+BA.NumberToString(parent._job_usertype)),("JOB"+BA.NumberToString(parent._job_getdoc)),("JOB"+BA.NumberToString(parent._job_getuser)),("JOB"+BA.NumberToString(parent._job_setuser))})) {
case 0: {
this.state = 9;
 break; }
case 1: {
this.state = 11;
 break; }
case 2: {
this.state = 23;
 break; }
case 3: {
this.state = 25;
 break; }
case 4: {
this.state = 53;
 break; }
}
if (true) break;

case 9:
//C
this.state = 60;
// The downloaded image is saved as PNG under the stored file name and the logo step is marked
// done, then LoadPlantConfig is queued to continue with the next missing item.
_bmp = new anywheresoftware.b4a.objects.B4XViewWrapper.B4XBitmapWrapper();
_bmp.setObject((android.graphics.Bitmap)(_job._getbitmap().getObject()));
_savebitmap(parent._appinfo.JobDownLoadFileName,(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(_bmp.getObject()))));
parent._appinfo.CompanyLogoFlag = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"LoadPlantConfig");
 if (true) break;

case 11:
//C
this.state = 12;
// The id list is filled in place and the name list replaced by the parsed second column.
parent._appinfo.ListUserType_Name = _parsejsoncolumns(_job._getstring(),parent._appinfo.ListUserType_Idx);
if (true) break;

case 12:
//if
this.state = 21;
// An empty reply leaves one default type with id "1"; its flag is true, so no rules document is
// downloaded for it.
if (parent._appinfo.ListUserType_Idx.getSize()==0) { 
this.state = 14;
}else {
this.state = 16;
}if (true) break;

case 14:
//C
this.state = 21;
parent._appinfo.ListUserType_Idx.Add((Object)("1"));
parent._appinfo.ListUserType_Name.Add((Object)("VISITATORE"));
parent._appinfo.ListUserType_Pdf.Add((Object)(anywheresoftware.b4a.keywords.Common.True));
 if (true) break;

case 16:
//C
this.state = 17;
if (true) break;

case 17:
//for
this.state = 20;
// Adds one false flag per type, so LoadPlantConfig downloads each rules document; the flag list is
// empty beforehand in the flows that lead here, which keeps its indexes aligned with the id list.
this.step14 = 1;
this.limit14 = (int) (parent._appinfo.ListUserType_Idx.getSize()-1);
_i = (int) (0) ;
this.state = 79;
if (true) break;

case 79:
//C
this.state = 20;
// The generated loop test: with step 1 it runs i from 0 to limit inclusive, and an empty list
// gives limit -1 and no pass.
if ((this.step14 > 0 && _i <= this.limit14) || (this.step14 < 0 && _i >= this.limit14)) this.state = 19;
if (true) break;

case 80:
//C
this.state = 79;
_i = ((int)(0 + _i + this.step14)) ;
if (true) break;

case 19:
//C
this.state = 80;
parent._appinfo.ListUserType_Pdf.Add((Object)(anywheresoftware.b4a.keywords.Common.False));
 if (true) break;

case 20:
//C
this.state = 21;
;
 if (true) break;

case 21:
//C
this.state = 60;
// Continues the configuration now that the types are known.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"LoadPlantConfig");
 if (true) break;

case 23:
//C
this.state = 60;
// Streams the rules document into the internal folder under the name stored by
// _downloadcompanyrules, then continues with the next type.
_outfile = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
_outfile = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),parent._appinfo.JobDownLoadFileName,anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.File.Copy2((java.io.InputStream)(_job._getinputstream().getObject()), (java.io.OutputStream)(_outfile.getObject()));
_outfile.Close();
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"LoadPlantConfig");
 if (true) break;

case 25:
//C
this.state = 26;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonlist = new anywheresoftware.b4a.objects.collections.List();
 if (true) break;

case 26:
//try
this.state = 51;
this.catchState = 46;
this.state = 28;
if (true) break;

case 28:
//C
this.state = 29;
this.catchState = 46;
// The reply is a JSON array of rows; only the first row is read, its eleven columns in the order
// of the SELECT in the search handlers.
_jp.Initialize(_job._getstring());
_jsonlist = _jp.NextArray();
 if (true) break;

case 29:
//if
this.state = 44;
// An empty array means no matching visit, reported to RespondeFindUser as false.
if (_jsonlist.getSize()>0) { 
this.state = 31;
}else {
this.state = 43;
}if (true) break;

case 31:
//C
this.state = 32;
_row = new anywheresoftware.b4a.objects.collections.List();
_row.setObject((java.util.List)(_jsonlist.Get((int) (0))));
parent._visitor.Id = (long) (parent.mostCurrent._b4xutils._parsenumber(BA.ObjectToString(_row.Get((int) (0)))));
parent._visitor.IdUser = (long) (parent.mostCurrent._b4xutils._parsenumber(BA.ObjectToString(_row.Get((int) (1)))));
parent._visitor.IdVisitorCode = BA.ObjectToString(_row.Get((int) (2)));
parent._visitor.CardNumber = BA.ObjectToString(_row.Get((int) (3)));
parent._visitor.UserName = BA.ObjectToString(_row.Get((int) (4)));
parent._visitor.Email = BA.ObjectToString(_row.Get((int) (5)));
parent._visitor.PhoneMobile = BA.ObjectToString(_row.Get((int) (6)));
parent._visitor.VisTypeId = (int) (parent.mostCurrent._b4xutils._parsenumber(BA.ObjectToString(_row.Get((int) (7)))));
parent._visitor.UserDocument = BA.ObjectToString(_row.Get((int) (8)));
parent._visitor.Society = BA.ObjectToString(_row.Get((int) (9)));
parent._visitor.InternalRef = BA.ObjectToString(_row.Get((int) (10)));
 if (true) break;

case 32:
//for
this.state = 41;
// Finds the list index of the returned type id: with ids [1,2,3,4] and type 3, VisTypeIdx becomes
// 2. No break is taken, and with no match the index keeps its earlier value.
this.step37 = 1;
this.limit37 = (int) (parent._appinfo.ListUserType_Idx.getSize()-1);
_i = (int) (0) ;
this.state = 81;
if (true) break;

case 81:
//C
this.state = 41;
if ((this.step37 > 0 && _i <= this.limit37) || (this.step37 < 0 && _i >= this.limit37)) this.state = 34;
if (true) break;

case 82:
//C
this.state = 81;
_i = ((int)(0 + _i + this.step37)) ;
if (true) break;

case 34:
//C
this.state = 35;
_idx = (int)(BA.ObjectToNumber(parent._appinfo.ListUserType_Idx.Get(_i)));
if (true) break;

case 35:
//if
this.state = 40;
if (_idx==parent._visitor.VisTypeId) { 
this.state = 37;
}if (true) break;

case 37:
//C
this.state = 40;
parent._visitor.VisTypeIdx = _i;
 if (true) break;

case 40:
//C
this.state = 82;
;
 if (true) break;

case 41:
//C
this.state = 44;
// Queued rather than called, so the page change in RespondeFindUser runs after this job handling
// returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,main.getObject(),"RespondeFindUser",(Object)(anywheresoftware.b4a.keywords.Common.True));
 if (true) break;

case 43:
//C
this.state = 44;
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,main.getObject(),"RespondeFindUser",(Object)(anywheresoftware.b4a.keywords.Common.False));
 if (true) break;

case 44:
//C
this.state = 51;
;
 if (true) break;

case 46:
//C
this.state = 47;
// A parse failure is handled here; later errors fall back to state 62.
this.catchState = 62;
if (true) break;

case 47:
//if
this.state = 50;
// A reply containing "ERR. LOGIN" is shown as an account error; either way the exception is logged
// and RespondeFindUser is not queued, so the page stays as it is.
if (_job._getstring().indexOf("ERR. LOGIN")>-1) { 
this.state = 49;
}if (true) break;

case 49:
//C
this.state = 50;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("ERROR ACCOUNT !"),anywheresoftware.b4a.keywords.Common.True);
 if (true) break;

case 50:
//C
this.state = 51;
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 51:
//C
this.state = 60;
this.catchState = 62;
;
 if (true) break;

case 53:
//C
this.state = 54;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonlist = new anywheresoftware.b4a.objects.collections.List();
 if (true) break;

case 54:
//try
this.state = 59;
this.catchState = 58;
this.state = 56;
if (true) break;

case 56:
//C
this.state = 59;
this.catchState = 58;
// The reply to an insert or update is parsed for its first value, which is stored as the visit id;
// a parse error is only logged.
_jp.Initialize(_job._getstring());
_jsonlist = _jp.NextArray();
_row = new anywheresoftware.b4a.objects.collections.List();
_row.setObject((java.util.List)(_jsonlist.Get((int) (0))));
parent._visitor.Id = (long) (parent.mostCurrent._b4xutils._parsenumber(BA.ObjectToString(_row.Get((int) (0)))));
 if (true) break;

case 58:
//C
this.state = 59;
this.catchState = 62;
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 if (true) break;

case 59:
//C
this.state = 60;
this.catchState = 62;
;
 if (true) break;

case 60:
//C
this.state = 63;
;
// Every successful branch ends here, marking the connection as ok.
parent._connstate = parent._cnn_ok;
 if (true) break;

case 62:
//C
this.state = 63;
this.catchState = 0;
// An exception in the success branch shows its text with the job's error message and waits for the
// box to be closed before ending.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result",processBA,this,parent.mostCurrent._xui.Msgbox2Async(processBA, BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))+"  "+_job._errormessage), BA.ObjectToCharSequence(_job._jobname), "", "", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.mostCurrent._xui.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cloud-offline_40x40.png").getObject())))));
this.state = 83;
return;
case 83:
//C
this.state = 63;
_result = (Integer) result[0];
parent.mostCurrent._b4xutils._showbytesasmessage(_bytes);
;
 if (true) break;

case 63:
//C
this.state = 78;
this.catchState = 0;
;
 if (true) break;

case 65:
//C
this.state = 66;
// Failure path: the progress dialog closes first, so the error box is not hidden behind it.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
 if (true) break;

case 66:
//try
this.state = 77;
this.catchState = 76;
this.state = 68;
if (true) break;

case 68:
//C
this.state = 69;
this.catchState = 76;
if (true) break;

case 69:
//select
this.state = 74;
// A failed rules download does not stop the configuration: LoadPlantConfig already set that type's
// flag to true before downloading, so the next call moves on to the next type instead of retrying.
switch (BA.switchObjectToInt(_job._jobname.toUpperCase(),new Object[]{("JOB"+BA.NumberToString(parent._job_getdoc))})) {
case 0: {
this.state = 71;
;
 break; }
default: {
this.state = 73;
;
 break; }
}
if (true) break;

case 71:
//C
this.state = 74;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,main.getObject(),"LoadPlantConfig");
 if (true) break;

case 73:
//C
this.state = 74;
// Any other failed job shows a toast and a retry message and waits for the message box result.
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Errore in fase di Connessione al Server"),anywheresoftware.b4a.keywords.Common.True);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result",processBA,this,parent.mostCurrent._xui.Msgbox2Async(processBA, BA.ObjectToCharSequence(_job._jobname+" ERROR"+anywheresoftware.b4a.keywords.Common.CRLF+"Per favore Riprova"), BA.ObjectToCharSequence("GateApp"), "", "", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.mostCurrent._xui.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cloud-offline_40x40.png").getObject())))));
this.state = 84;
return;
case 84:
//C
this.state = 74;
_result = (Integer) result[0];
;
 if (true) break;

case 74:
//C
this.state = 77;
;
// Every handled failure ends here, marking the connection as failed.
parent._connstate = parent._cnn_err;
 if (true) break;

case 76:
//C
this.state = 77;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result",processBA,this,parent.mostCurrent._xui.Msgbox2Async(processBA, BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA))+"  "+_job._errormessage), BA.ObjectToCharSequence(_job._jobname), "", "", "", (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.mostCurrent._xui.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cloud-offline_40x40.png").getObject())))));
this.state = 85;
return;
case 85:
//C
this.state = 77;
_result = (Integer) result[0];
parent.mostCurrent._b4xutils._showbytesasmessage(_bytes);
;
 if (true) break;

case 77:
//C
this.state = 78;
this.catchState = 0;
;
 if (true) break;

case 78:
//C
this.state = -1;
;
// Runs for every finished job, so job resources are released and no progress dialog stays open.
_job._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
if (true) break;

            }
        }
        catch (Exception e) {
            // With no handler set, the exception leaves resume; otherwise it is recorded for
            // LastException and the loop continues at the handler state.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
// Fills ids with the first column of each JSON row and returns the second column.
public static anywheresoftware.b4a.objects.collections.List  _parsejsoncolumns(String _json,anywheresoftware.b4a.objects.collections.List _ids) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.List _names = null;
anywheresoftware.b4a.objects.collections.List _rows = null;
anywheresoftware.b4a.objects.collections.List _row = null;
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_names = new anywheresoftware.b4a.objects.collections.List();
_row = new anywheresoftware.b4a.objects.collections.List();
_row.Initialize();
_names.Initialize();
// The caller's id list is emptied first, so ids and names start aligned.
_ids.Clear();
try {
_jp.Initialize(_json);
_rows = _jp.NextArray();
// For [[1,"A"],[2,"B"]] the ids become [1,2] and the result ["A","B"]; rows that are empty lists
// are skipped.
if (_rows.getSize()>0) { 
{
final int limit = (int) (_rows.getSize()-1);
for (int _i = 0; _i <= limit; _i++) {
_row = new anywheresoftware.b4a.objects.collections.List();
_row.setObject((java.util.List)(_rows.Get(_i)));
if (_row.getSize()>0) { 
_ids.Add(_row.Get((int) (0)));
_names.Add(_row.Get((int) (1)));
 };
 }
};
 };
 } 
       catch (Exception e) {
			// On a parse error the lists hold the rows read so far and the error is only logged.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _names;
}
/**
 * Advances the plant setup one step per call: logo, then the type list, then each missing rules
 * document. A call that starts a download returns at once, and _jobdone queues the next call when
 * the job ends. Once nothing is left to fetch, the countdown is set to 1, so the next tick shows
 * the welcome page.
 */
public static String  _loadplantconfig() throws Exception{
int _i = 0;
int _j = 0;
// With the flag clear, a cached logo file only sets the flag, and a missing one is downloaded.
if (_appinfo.CompanyLogoFlag==anywheresoftware.b4a.keywords.Common.False) { 
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gavcompanylogo.png"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","DOWNLOAD LOGO ...",0);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("WAITING"));
_downloadcompanylogo();
return "";
 }else {
_appinfo.CompanyLogoFlag = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.LogImpl("","LOGO GIA' SCARICATO",0);
 };
 };
// With no types yet, the list is asked for; its reply fills the lists and calls this again.
if (_appinfo.ListUserType_Idx.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("WAITING"));
_sendsqlrequest(BA.NumberToString(_job_usertype),"SELECT id, name FROM conf_visitortype ORDER BY idorder ASC");
 }else {
if (_appinfo.ListUserType_Idx.getSize()>0) { 
{
final int step7 = 1;
final int limit7 = (int) (_appinfo.ListUserType_Idx.getSize()-1);
for (_i = (int) (0); (step7 > 0 && _i <= limit7) || (step7 < 0 && _i >= limit7); _i = ((int)(0 + _i + step7))) {
_j = (int)(BA.ObjectToNumber(_appinfo.ListUserType_Idx.Get(_i)));
// The flag is set before checking the file, so each type is tried once per configuration load even
// if its download fails.
if (anywheresoftware.b4a.keywords.Common.Not(BA.ObjectToBoolean(_appinfo.ListUserType_Pdf.Get(_i)))) { 
_appinfo.ListUserType_Pdf.Set(_i,(Object)(anywheresoftware.b4a.keywords.Common.True));
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"companyrules"+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(_j),(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+".pdf"))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("","PDFDOC COMPANYRULES"+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(_j),(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" DOWNLOAD",0);
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("WAITING"));
_downloadcompanyrules(_j);
return "";
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("","PDFDOC COMPANYRULES"+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(_j),(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+" EXIST",0);
 };
 };
 }
};
 };
// Reached when the list was already filled and every type is handled, so the welcome page returns
// on the next tick.
_idlecountdown = (int) (1);
 };
return "";
}
/**
 * Demo types for plant 0; their flags are true so no download is tried, and all of them show the
 * bundled document.
 */
public static String  _filldefaultusertypes() throws Exception{
_appinfo.ListUserType_Idx.Add((Object)(1));
_appinfo.ListUserType_Name.Add((Object)("CLIENTE"));
_appinfo.ListUserType_Pdf.Add((Object)(anywheresoftware.b4a.keywords.Common.True));
_appinfo.ListUserType_Idx.Add((Object)(2));
_appinfo.ListUserType_Name.Add((Object)("FORNITORE"));
_appinfo.ListUserType_Pdf.Add((Object)(anywheresoftware.b4a.keywords.Common.True));
_appinfo.ListUserType_Idx.Add((Object)(3));
_appinfo.ListUserType_Name.Add((Object)("VISITATORE"));
_appinfo.ListUserType_Pdf.Add((Object)(anywheresoftware.b4a.keywords.Common.True));
_appinfo.ListUserType_Idx.Add((Object)(4));
_appinfo.ListUserType_Name.Add((Object)("OSPITE"));
_appinfo.ListUserType_Pdf.Add((Object)(anywheresoftware.b4a.keywords.Common.True));
return "";
}
/**
 * Fills the detail form from _visitor; the type combo gets the loaded names and selects
 * VisTypeIdx, which must be a valid index into them.
 */
public static String  _loadvisitorfields() throws Exception{
mostCurrent._txtusercompany.setText(BA.ObjectToCharSequence(_visitor.Society));
mostCurrent._txtuserdocument.setText(BA.ObjectToCharSequence(_visitor.UserDocument));
mostCurrent._txtuseremail.setText(BA.ObjectToCharSequence(_visitor.Email));
mostCurrent._txtuserphone.setText(BA.ObjectToCharSequence(_visitor.PhoneMobile));
mostCurrent._txtusertarget.setText(BA.ObjectToCharSequence(_visitor.InternalRef));
mostCurrent._cbusertype._setitems(_appinfo.ListUserType_Name);
mostCurrent._cbusertype._setselectedindex(_visitor.VisTypeIdx);
return "";
}
/**
 * Restores the two name fields after the user page is loaded again.
 */
public static String  _loadusernamefields() throws Exception{
mostCurrent._txtuserfirst.setText(BA.ObjectToCharSequence(_visitor.UserFirst));
mostCurrent._txtusersecond.setText(BA.ObjectToCharSequence(_visitor.UserSecond));
return "";
}
/**
 * Returns from the rules page to the name page with the names restored.
 */
public static String  _panelbackaccept_click() throws Exception{
_removetopview();
_showpage("pageuser");
_loadusernamefields();
return "";
}
/**
 * Returns from the detail page to the name page and restarts the wait.
 */
public static String  _panelbackdetail_click() throws Exception{
_removetopview();
_showpage("pageuser");
_loadusernamefields();
_idlecountdown = _appinfo.ResetTime;
return "";
}
/**
 * Back on the code page ends the visit: the next tick returns to the welcome page.
 */
public static String  _panelbackidcode_click() throws Exception{
_idlecountdown = (int) (1);
return "";
}
/**
 * Back on the QR page ends the visit the same way.
 */
public static String  _panelbackqrcode_click() throws Exception{
_idlecountdown = (int) (1);
return "";
}
/**
 * Back on the name page ends the visit the same way.
 */
public static String  _panelbackuser_click() throws Exception{
_idlecountdown = (int) (1);
return "";
}
/**
 * Modal confirmation; only the positive answer exits the application.
 */
public static String  _panelcloseapp_click() throws Exception{
int _result = 0;
_result = 0;
_result = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("EXIT ?"),BA.ObjectToCharSequence(mostCurrent._activity.getTitle()),"YES","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu-exit.png").getObject(),mostCurrent.activityBA);
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();};
return "";
}
/**
 * Saves the settings page. Numbers are parsed from the fields, a reset time below 10 seconds
 * becomes 120, and all values are persisted, the password through the encrypted call. For a
 * configured plant the logo flag and type lists are cleared and LoadPlantConfig restarts,
 * downloading only files not already cached.
 */
public static String  _panelclosesetting_click() throws Exception{
_appinfo.IdPlant = (int) (mostCurrent._b4xutils._parsenumber(mostCurrent._txtidplant.getText()));
_appinfo.IdStructure = (int) (mostCurrent._b4xutils._parsenumber(mostCurrent._txtidstructure.getText()));
_appinfo.IdGate = (int) (mostCurrent._b4xutils._parsenumber(mostCurrent._txtidgate.getText()));
_appinfo.AccountEmail = mostCurrent._txtaccountemail.getText();
_appinfo.AccountPwd = mostCurrent._txtaccountpassword.getText();
_appinfo.AppLang = mostCurrent._cblang._getselectedindex();
_appinfo.ResetTime = (int) (mostCurrent._b4xutils._parsenumber(mostCurrent._txtautoreset.getText()));
if (_appinfo.ResetTime<10) { 
_appinfo.ResetTime = (int) (120);};
mostCurrent._keyvaluestore._put("login_email",_appinfo.AccountEmail);
mostCurrent._keyvaluestore._putencrypted("login_password",_appinfo.AccountPwd,"");
mostCurrent._keyvaluestore._put("idplant",_appinfo.IdPlant);
mostCurrent._keyvaluestore._put("idstructure",_appinfo.IdStructure);
mostCurrent._keyvaluestore._put("idgate",_appinfo.IdGate);
mostCurrent._keyvaluestore._put("lang",_appinfo.AppLang);
mostCurrent._keyvaluestore._put("resettime",_appinfo.ResetTime);
if (_appinfo.IdPlant>0) { 
_appinfo.CompanyLogoFlag = anywheresoftware.b4a.keywords.Common.False;
_appinfo.ListUserType_Idx.Clear();
_appinfo.ListUserType_Name.Clear();
_appinfo.ListUserType_Pdf.Clear();
_loadplantconfig();
 };
// Leaves the settings page on the next tick.
_idlecountdown = (int) (1);
return "";
}
/**
 * A configured plant without email or password cannot record visits; plant 0 goes on without an
 * account. Otherwise the visit record is cleared and marked as an entry before the name page
 * opens.
 */
public static String  _panelentry_click() throws Exception{
if (_appinfo.IdPlant>0 && (_appinfo.AccountEmail.length()==0 || _appinfo.AccountPwd.length()==0)) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("ACCOUNT NON CONFIGURATO"),BA.ObjectToCharSequence(mostCurrent._activity.getTitle()),"","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cross.png").getObject(),mostCurrent.activityBA);
 }else {
_clearvisitordata();
_visitor.Direction = (int) (1);
_imgabccode_click();
 };
return "";
}
/**
 * Clears the visit fields that the forms and searches fill; Direction is reset to 0 and set again
 * by the caller.
 */
public static String  _clearvisitordata() throws Exception{
_visitor.Direction = (int) (0);
_visitor.IdUser = (long) (0);
_visitor.IdVisitorCode = "";
_visitor.CardNumber = "";
_visitor.NewUser = anywheresoftware.b4a.keywords.Common.False;
_visitor.UserName = "";
_visitor.UserFirst = "";
_visitor.UserSecond = "";
_visitor.Email = "";
_visitor.VisTypeIdx = (int) (0);
_visitor.VisTypeId = (int) (0);
_visitor.PhoneMobile = "";
_visitor.Society = "";
_visitor.UserDocument = "";
_visitor.InternalRef = "";
return "";
}
/**
 * Same account check as entry, then the record is marked as an exit with Direction 2.
 */
public static String  _panelexit_click() throws Exception{
if (_appinfo.IdPlant>0 && (_appinfo.AccountEmail.length()==0 || _appinfo.AccountPwd.length()==0)) { 
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("ACCOUNT NON CONFIGURATO"),BA.ObjectToCharSequence(mostCurrent._activity.getTitle()),"","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"cross.png").getObject(),mostCurrent.activityBA);
 }else {
_clearvisitordata();
_visitor.Direction = (int) (2);
_imgabccode_click();
 };
return "";
}
/**
 * Any touch on the form panel restarts the wait, so a visitor filling in the form is not sent back
 * to the welcome page.
 */
public static String  _panelform_touch(int _action,float _x,float _y) throws Exception{
_idlecountdown = _appinfo.ResetTime;
return "";
}
/**
 * Records the entry with a fresh id stripped of dashes and uppercased. Text values pass through
 * _sqltext, and numbers use no grouping, so IdUser 1500 is written as 1500. The thanks page then
 * shows for about 10 seconds before the welcome page returns.
 */
public static String  _panelnextaccept_click() throws Exception{
String _sqlrq = "";
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("WAITING"));
_sqlrq = "INSERT INTO log_visitor"+" (TGUID, IdVisitorCode, CardNumber, IdUserVisitor, UserName, Email, PhoneMobile, VisitorType,"+" UserDocument, Society, InternalRef, EnterDone, EnterTime, RuleSigned)";
_sqlrq = _sqlrq+" VALUES ('"+mostCurrent._b4xutils._newguid().replace("-","").toUpperCase()+"', ";
_sqlrq = _sqlrq+"'"+_sqltext(_visitor.IdVisitorCode)+"', '"+_sqltext(_visitor.CardNumber)+"', ";
_sqlrq = _sqlrq+"'"+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(_visitor.IdUser),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"', '"+_sqltext(_visitor.UserName)+"', '"+_sqltext(_visitor.Email)+"', '"+_sqltext(_visitor.PhoneMobile)+"', ";
_sqlrq = _sqlrq+"'"+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(_visitor.VisTypeId),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"', '"+_sqltext(_visitor.UserDocument)+"', '"+_sqltext(_visitor.Society)+"', '"+_sqltext(_visitor.InternalRef)+"', ";
_sqlrq = _sqlrq+"b'1', NOW(), b'1')";
_sendsqlrequest(BA.NumberToString(_job_setuser),_sqlrq);
_removetopview();
_showpage("pagethanks");
_idlecountdown = (int) (10);
return "";
}
/**
 * Takes the detail form into _visitor, then opens the rules page with the matching document. A new
 * visitor's UserName is "FIRST SECOND" in capitals. Quotes are replaced with backquotes, text is
 * uppercased except the email, which is lowercased, and the phone, which is kept as typed.
 */
public static String  _panelnextdetail_click() throws Exception{
String _ret = "";
Configuratorwrapper _pv = null;
if (_visitor.NewUser) { 
_visitor.UserName = _visitor.UserFirst+" "+_visitor.UserSecond;
_visitor.UserName = _visitor.UserName.replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (39))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (96)))).toUpperCase();
 };
_visitor.Society = mostCurrent._txtusercompany.getText().replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (39))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (96)))).toUpperCase();
_visitor.UserDocument = mostCurrent._txtuserdocument.getText().replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (39))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (96)))).toUpperCase();
_visitor.Email = mostCurrent._txtuseremail.getText().replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (39))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (96)))).toLowerCase();
_visitor.PhoneMobile = mostCurrent._txtuserphone.getText().replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (39))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (96))));
_visitor.InternalRef = mostCurrent._txtusertarget.getText().replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (39))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (96)))).toUpperCase();
_visitor.VisTypeIdx = mostCurrent._cbusertype._getselectedindex();
// The selected combo index picks the server type id from the parallel id list.
_visitor.VisTypeId = (int)(BA.ObjectToNumber(_appinfo.ListUserType_Idx.Get(_visitor.VisTypeIdx)));
_removetopview();
_showpage("pagevisitorrules");
// a configured plant shows the rules document of the visitor type, the demo the bundled one
if (_appinfo.IdPlant>0) { 
// Type 7 looks for "companyrules007.pdf"; when it is missing a notice is shown and the bundled
// document is used.
_ret = "companyrules"+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(_visitor.VisTypeId),(int) (3),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+".pdf";
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_ret))) { 
mostCurrent._dialogs.MsgBox(BA.ObjectToString(mostCurrent._activity.getTitle()),"<H1>DOCUMENTO NON TROVATO</H1><br>"+_ret,"","","",anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"info.png").getObject(),mostCurrent.activityBA);
_ret = "companyrules.pdf";
 };
 }else {
_ret = "companyrules.pdf";
 };
mostCurrent._pdfview.Initialize(mostCurrent.activityBA,"PDF");
// The PDF view fills the panel with a 5 dip margin on each side, hence the 10 dip taken from width
// and height.
mostCurrent._panelpdf.AddView((android.view.View)(mostCurrent._pdfview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (mostCurrent._panelpdf.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (mostCurrent._panelpdf.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_pv = new Configuratorwrapper();
_pv.setObject(mostCurrent._pdfview.fromUri(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_ret));
_pv.SetEventname(processBA,"PDFium");
// Vertical scrolling with page snapping; page changes arrive as PDFium events.
_pv.autoSpacing(anywheresoftware.b4a.keywords.Common.True).enableSwipe(anywheresoftware.b4a.keywords.Common.True).pageSnap(anywheresoftware.b4a.keywords.Common.True).swipeHorizontal(anywheresoftware.b4a.keywords.Common.False).addOnErrorListener().addOnPageChangeListener().load();
_idlecountdown = _appinfo.ResetTime;
return "";
}
public static String  _pdfium_loadcomplete(int _count) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("","PDFium_loadComplete("+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_count))+")",0);
return "";
}
public static String  _pdfiom_onerrorlistener() throws Exception{
return "";
}
/**
 * Turning a page restarts the wait, so a visitor reading the rules is not reset.
 */
public static String  _pdfium_onpagechanged(int _new,int _total) throws Exception{
_idlecountdown = _appinfo.ResetTime;
return "";
}
/**
 * Looks up the latest visit with the typed code. For an exit, only an entry made since midnight of
 * the previous day and not yet closed matches; the date comes from the yyyy-MM-dd format set here.
 * The demo shows a notice only.
 */
public static String  _panelnextidcode_click() throws Exception{
String _sqlrq = "";
if (_appinfo.IdPlant>0) { 
_visitor.IdVisitorCode = mostCurrent._txtidcode.getText().replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (39))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (96)))).toUpperCase();
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("WAITING"));
_sqlrq = "SELECT Id, IdUserVisitor, IdVisitorCode, CardNumber, UserName, Email, PhoneMobile, VisitorType, UserDocument, Society, InternalRef FROM log_visitor WHERE IdVisitorCode = '"+_sqltext(_visitor.IdVisitorCode)+"'";
if (_visitor.Direction==2) { 
_sqlrq = _sqlrq+" AND EnterDone = b'1' AND EnterTime > '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)+" 00:00:00' AND ExitDone = b'0'";
 };
_sqlrq = _sqlrq+" ORDER BY DtInsert DESC LIMIT 1";
_sendsqlrequest(BA.NumberToString(_job_getuser),_sqlrq);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("RICERCA IDCODE NON DISPONIBILE IN VERSIONE DEMO"),BA.ObjectToCharSequence(mostCurrent._activity.getTitle()),"","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
return "";
}
/**
 * Same lookup as the code page, keyed on the card number read by the scanner.
 */
public static String  _panelnextqrcode_click() throws Exception{
String _sqlrq = "";
if (_appinfo.IdPlant>0) { 
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("WAITING"));
_sqlrq = "SELECT Id, IdUserVisitor, IdVisitorCode, CardNumber, UserName, Email, PhoneMobile, VisitorType, UserDocument, Society, InternalRef FROM log_visitor WHERE CardNumber = '"+_sqltext(_visitor.CardNumber)+"'";
if (_visitor.Direction==2) { 
_sqlrq = _sqlrq+" AND EnterDone = b'1' AND EnterTime > '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)+" 00:00:00' AND ExitDone = b'0'";
 };
_sqlrq = _sqlrq+" ORDER BY DtInsert DESC LIMIT 1";
_sendsqlrequest(BA.NumberToString(_job_getuser),_sqlrq);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("RICERCA QRCODE NON DISPONIBILE IN VERSIONE DEMO"),BA.ObjectToCharSequence(mostCurrent._activity.getTitle()),"","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
 };
return "";
}
/**
 * Searches by both name parts with LIKE, so the stored order of the parts does not matter: "AAA"
 * and "BBB" match "AAA BBB" as well as "BBB AAA". The demo skips the server: entry goes to the
 * detail page, exit to the thanks page for 8 seconds.
 */
public static String  _panelnextuser_click() throws Exception{
String _sqlrq = "";
anywheresoftware.b4a.keywords.Common.DateTime.setDateFormat("yyyy-MM-dd");
_visitor.UserFirst = mostCurrent._txtuserfirst.getText().replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (39))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (96)))).toUpperCase();
_visitor.UserSecond = mostCurrent._txtusersecond.getText().replace(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (39))),BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (96)))).toUpperCase();
if (_appinfo.IdPlant>0) { 
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(mostCurrent.activityBA,BA.ObjectToCharSequence("WAITING"));
_sqlrq = "SELECT Id, IdUserVisitor, IdVisitorCode, CardNumber, UserName, Email, PhoneMobile, VisitorType, UserDocument, Society, InternalRef FROM log_visitor WHERE (UserName LIKE '%"+_sqltext(_visitor.UserFirst)+"%' AND UserName LIKE '%"+_sqltext(_visitor.UserSecond)+"%')";
if (_visitor.Direction==2) { 
_sqlrq = _sqlrq+" AND EnterDone = b'1' AND EnterTime > '"+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-anywheresoftware.b4a.keywords.Common.DateTime.TicksPerDay)+" 00:00:00' AND ExitDone = b'0'";
 };
_sqlrq = _sqlrq+" ORDER BY DtInsert DESC LIMIT 1";
_sendsqlrequest(BA.NumberToString(_job_getuser),_sqlrq);
 }else {
_removetopview();
if (_visitor.Direction==1) { 
_showpage("pagevisitordetail");
_loadvisitorfields();
_idlecountdown = _appinfo.ResetTime;
 }else {
_showpage("pagethanks");
mostCurrent._lbthanks.setText(BA.ObjectToCharSequence("USCITA REGISTRATA"+anywheresoftware.b4a.keywords.Common.CRLF+"GRAZIE."));
_idlecountdown = (int) (8);
 };
 };
return "";
}
/**
 * Queued by _jobdone after a search. An entry that matched fills the detail page. An entry that
 * did not match shows a notice and opens an empty detail page when both names were typed, else the
 * name page. An exit that matched is closed by id, otherwise the name page returns.
 */
public static String  _respondefinduser(boolean _result) throws Exception{
String _sqlrq = "";
_removetopview();
if (_visitor.Direction==1) { 
if (_result) { 
_visitor.NewUser = anywheresoftware.b4a.keywords.Common.False;
_showpage("pagevisitordetail");
_loadvisitorfields();
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("VISITATORE NON IDENTIFICATO"),BA.ObjectToCharSequence(mostCurrent._activity.getTitle()),"","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_visitor.UserFirst.length()>0 && _visitor.UserSecond.length()>0) { 
_visitor.NewUser = anywheresoftware.b4a.keywords.Common.True;
_showpage("pagevisitordetail");
_loadvisitorfields();
 }else {
_showpage("pageuser");
 };
_idlecountdown = _appinfo.ResetTime;
 };
 }else {
if (_result) { 
_showpage("pagethanks");
mostCurrent._lbthanks.setText(BA.ObjectToCharSequence("USCITA REGISTRATA"+anywheresoftware.b4a.keywords.Common.CRLF+"GRAZIE."));
_idlecountdown = (int) (8);
// The exit is written by the visit id the search put into _visitor, formatted without grouping.
_sqlrq = "UPDATE log_visitor SET ExitDone = b'1', ExitTime = NOW() WHERE Id = '"+anywheresoftware.b4a.keywords.Common.NumberFormat2((double)(_visitor.Id),(int) (0),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)+"'";
_sendsqlrequest(BA.NumberToString(_job_setuser),_sqlrq);
 }else {
anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence("VISITATORE NON E' STATO TROVATO"),BA.ObjectToCharSequence(mostCurrent._activity.getTitle()),"","","",(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
_showpage("pageuser");
_loadusernamefields();
 };
 };
return "";
}
/**
 * Writes the bitmap as PNG at quality 100 into the internal folder. An error is logged but not
 * raised, so _jobdone still marks the logo as done.
 */
public static String  _savebitmap(String _filename,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
try {
_out = anywheresoftware.b4a.keywords.Common.File.OpenOutput(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_filename,anywheresoftware.b4a.keywords.Common.False);
_bmp.WriteToStream((java.io.OutputStream)(_out.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_out.Close();
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return "";
}
/**
 * Creates or deletes the marker file; asking for the current state changes nothing.
 */
public static String  _setautostart(boolean _setenable) throws Exception{
if (_setenable==anywheresoftware.b4a.keywords.Common.True) { 
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"autoStart.dat"))) { 
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"autoStart.dat","");
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"autoStart.dat")) { 
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"autoStart.dat");
 };
 };
return "";
}
/**
 * The stored language is the combo index, so the order of this list decides the meaning of the
 * saved value: 0 is ENGLISH and 4 is SPANISH.
 */
public static String  _setupcombo() throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_lst.Add((Object)("ENGLISH"));
_lst.Add((Object)("ITALIAN"));
_lst.Add((Object)("FRENCH"));
_lst.Add((Object)("GERMAN"));
_lst.Add((Object)("SPANISH"));
mostCurrent._cblang._setitems(_lst);
mostCurrent._cblang._setselectedindex(_appinfo.AppLang);
return "";
}
/**
 * Enables QR decoding with a 500 ms autofocus interval and red result points, makes the view
 * visible and starts the front camera; the countdown restarts first.
 */
public static String  _startqrscanner() throws Exception{
_idlecountdown = _appinfo.ResetTime;
mostCurrent._zx.setQRDecodingEnabled(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._zx.setAutofocusInterval((long) (500));
mostCurrent._zx.setScanNow(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._zx.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._zx.setResultPointColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._zx.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._zx.setFrontCamera();
mostCurrent._zx.startCamera();
return "";
}
// Idle countdown: when it reaches zero the app returns to the welcome page.
public static String  _tmreset_tick() throws Exception{
// The timer is stopped while the tick runs and restarted at the end, so the next tick is counted
// from the end of this one.
_resettimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Example: with the value 1 the tick lowers it to 0 and resets the screen at once; a value already
// at 0 also resets.
if (_idlecountdown>0) { 
_idlecountdown = (int) (_idlecountdown-1);};
if (_idlecountdown==0) { 
if (mostCurrent._zx.getVisible()) { 
mostCurrent._zx.stopCamera();};
// Removes every stacked page before loading the welcome page; the camera is stopped first when the
// scanner is shown.
mostCurrent._activity.RemoveAllViews();
_showpage("pagewelcome");
// A downloaded logo in the internal folder takes precedence over the bundled one.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gavcompanylogo.png")) { 
mostCurrent._imglogo.setBitmap(mostCurrent._xui.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"gavcompanylogo.png").getObject());
 }else {
mostCurrent._imglogo.setBitmap(mostCurrent._xui.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"companylogo.png").getObject());
 };
if (_appinfo.IdPlant>0) { 
mostCurrent._lbalert.setText(BA.ObjectToCharSequence(""));
 }else {
mostCurrent._lbalert.setText(BA.ObjectToCharSequence("ATTENZIONE ! APP NON CONFIGURATA, ESECUZIONE IN VERSIONE DEMO"));
 };
// The wait starts again from the configured reset time.
_idlecountdown = _appinfo.ResetTime;
 };
_resettimer.setInterval((long) (1000));
_resettimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * The code page's Next works only when the code field is not empty.
 */
public static String  _txtidcode_textchanged(String _old,String _new) throws Exception{
_idlecountdown = _appinfo.ResetTime;
mostCurrent._panelnextidcode.setEnabled(mostCurrent._txtidcode.getText().length()>0);
if (mostCurrent._panelnextidcode.getEnabled()) { 
mostCurrent._panelnextidcode.setColor(((int)0xff07008f));
 }else {
mostCurrent._panelnextidcode.setColor(((int)0xff878787));
 };
return "";
}
public static String  _txtusercompany_textchanged(String _old,String _new) throws Exception{
_updatenextdetailbutton();
return "";
}
/**
 * The detail page's Next works only when company, document, email, phone and reference each hold
 * at least 3 characters; "AB" in any of them disables it. The wait restarts on each check.
 */
public static String  _updatenextdetailbutton() throws Exception{
boolean _next = false;
_idlecountdown = _appinfo.ResetTime;
_next = anywheresoftware.b4a.keywords.Common.True;
if (mostCurrent._txtusercompany.getText().length()<3) { 
_next = anywheresoftware.b4a.keywords.Common.False;};
if (mostCurrent._txtuserdocument.getText().length()<3) { 
_next = anywheresoftware.b4a.keywords.Common.False;};
if (mostCurrent._txtuseremail.getText().length()<3) { 
_next = anywheresoftware.b4a.keywords.Common.False;};
if (mostCurrent._txtuserphone.getText().length()<3) { 
_next = anywheresoftware.b4a.keywords.Common.False;};
if (mostCurrent._txtusertarget.getText().length()<3) { 
_next = anywheresoftware.b4a.keywords.Common.False;};
mostCurrent._panelnextdetail.setEnabled(_next);
if (mostCurrent._panelnextdetail.getEnabled()) { 
mostCurrent._panelnextdetail.setColor(((int)0xff07008f));
 }else {
mostCurrent._panelnextdetail.setColor(((int)0xff878787));
 };
return "";
}
public static String  _txtuserdocument_textchanged(String _old,String _new) throws Exception{
_updatenextdetailbutton();
return "";
}
public static String  _txtuseremail_textchanged(String _old,String _new) throws Exception{
_updatenextdetailbutton();
return "";
}
public static String  _txtuserfirst_textchanged(String _old,String _new) throws Exception{
_updatenextuserbutton();
return "";
}
/**
 * The name page's Next works only when both name fields hold 3 or more characters.
 */
public static String  _updatenextuserbutton() throws Exception{
_idlecountdown = _appinfo.ResetTime;
if (mostCurrent._txtuserfirst.getText().length()>2 && mostCurrent._txtusersecond.getText().length()>2) { 
mostCurrent._panelnextuser.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
mostCurrent._panelnextuser.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 };
if (mostCurrent._panelnextuser.getEnabled()) { 
mostCurrent._panelnextuser.setColor(((int)0xff07008f));
 }else {
mostCurrent._panelnextuser.setColor(((int)0xff878787));
 };
return "";
}
public static String  _txtuserphone_textchanged(String _old,String _new) throws Exception{
_updatenextdetailbutton();
return "";
}
public static String  _txtusersecond_textchanged(String _old,String _new) throws Exception{
_updatenextuserbutton();
return "";
}
public static String  _txtusertarget_textchanged(String _old,String _new) throws Exception{
_updatenextdetailbutton();
return "";
}
/**
 * Stops the camera, stores the read text as the card number, beeps through playTone and enables
 * Next on the QR page.
 */
public static String  _zx_result_found(String _result,Object _points) throws Exception{
mostCurrent._zx.stopCamera();
anywheresoftware.b4a.keywords.Common.LogImpl("","QRCODE-Result : "+_result,0);
_visitor.CardNumber = _result;
mostCurrent._javaobject.RunMethod("playTone",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
mostCurrent._lbqrcodeinfo.setText(BA.ObjectToCharSequence("CODICE RILEVATO, PREMERE AVANTI PER PROSEGUIRE."+_result));
mostCurrent._panelnextqrcode.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
// Called by name through the JavaObject when a code is read.
private static ToneGenerator tone;
/**
 * The generator is created on first use and kept in the static field, so each later read reuses it
 * to play one beep.
 */
public void playTone() {
    if (tone == null) tone = new ToneGenerator(android.media.AudioManager.STREAM_NOTIFICATION, ToneGenerator.MAX_VOLUME);
    tone.startTone(ToneGenerator.TONE_PROP_BEEP);
}
}
