/*
 * Shows a B4A combo box as an Android Spinner in dialog mode. _designercreateview creates the
 * Spinner inside the layout's base view, and it must run before any method that uses _cmbbox. The
 * Spinner's listener and both setters share _lastindex. Each setter records the index it is about
 * to cause, so only selections not recorded there reach the caller's BA as an event.
 */
package com.fenrovel.gateappvisitors;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class b4xcombobox extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Builds the BA once per instance and loads the sub table by reflection for the first instance
     * only; every call reruns class_globals.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.fenrovel.gateappvisitors.b4xcombobox");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public String _meventname = "";
public BA _callback = null;
public android.widget.Spinner _cmbbox = null;
public int _lastindex = 0;
public String  _class_globals() throws Exception{
_meventname = "";
_lastindex = (int) (-1);
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba,String _eventname) throws Exception{
innerInitialize(_ba);
_meventname = _eventname;
_callback = _ba;
return "";
}
// The layout creates the combo box on its base panel; a pick by the user raises
// <event>_SelectedIndexChanged(index), a selection set by code does not.
public String  _designercreateview(Object _base,anywheresoftware.b4a.objects.LabelWrapper _lbl,Object _props) throws Exception{
android.view.ViewGroup _parent = (android.view.ViewGroup) _base;
_cmbbox = new android.widget.Spinner(_parent.getContext(), android.widget.Spinner.MODE_DIALOG);
_parent.addView(_cmbbox,new android.view.ViewGroup.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT));
_cmbbox.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
public void onItemSelected(android.widget.AdapterView<?> _v, android.view.View _view, int _index, long _id) {
// Drops the reports that setAdapter and setSelection cause, and also a repeated pick of the same
// item.
if (_index == _lastindex) {
return;};
_lastindex = _index;
_callback.raiseEvent(b4xcombobox.this,_meventname+"_selectedindexchanged",_index);
}
public void onNothingSelected(android.widget.AdapterView<?> _v) {
}
});
return "";
}
public String  _setitems(anywheresoftware.b4a.objects.collections.List _items) throws Exception{
android.widget.ArrayAdapter<Object> _adapter = new android.widget.ArrayAdapter<Object>(_cmbbox.getContext(),android.R.layout.simple_spinner_item,new java.util.ArrayList<Object>(_items.getObject()));
_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
// The Spinner selects position 0 of a non-empty adapter by itself, so recording 0 first keeps that
// report silent; an empty list gives -1.
_lastindex = (int) (_items.getSize()>0 ? 0 : -1);
_cmbbox.setAdapter(_adapter);
return "";
}
public String  _setselectedindex(int _index) throws Exception{
// Recorded first, so the report that follows matches and raises no event.
_lastindex = _index;
_cmbbox.setSelection(_index);
return "";
}
public int  _getselectedindex() throws Exception{
return _cmbbox.getSelectedItemPosition();
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
