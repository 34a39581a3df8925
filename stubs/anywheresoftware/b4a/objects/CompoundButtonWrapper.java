// Stand-in for the runtime's CompoundButton wrappers: the CheckBox, raising CheckedChange(checked).
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper {
	public static class CheckBoxWrapper extends LabelWrapper {
		@Override
		protected TextView createView(Context context) {
			return new CheckBox(context);
		}

		@Override
		protected void innerInitialize(final BA ba, final String eventName) {
			super.innerInitialize(ba, eventName);
			if (eventName.length() == 0)
				return;
			final Object sender = this;
			((CheckBox) getObject()).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton b, boolean checked) {
					ba.raiseEvent(sender, eventName + "_checkedchange", checked);
				}
			});
		}

		public boolean getChecked() {
			return ((CheckBox) getObject()).isChecked();
		}
	}
}
