/*
 * When the dialog asks for a reload, calls reload on the FormFragment reached through the task's
 * parent.
 */
package com.talrivan.mockrabbit.register;

import com.talrivan.mockrabbit.util.Dialogs;

class ReloadCallback implements Dialogs.DialogCallback {
    final DelayedLoginTask task;
    ReloadCallback(DelayedLoginTask task) {
        this.task = task;
    }

    @Override
    public void onReload() {
        task.parent.fragment.reload();
    }
}
