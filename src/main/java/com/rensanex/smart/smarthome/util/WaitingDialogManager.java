package com.rensanex.smart.smarthome.util;

import com.rensanex.smart.smarthome.view.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks the waiting dialogs the screens show, so they can all be closed at once (NetService does
 * that when the server stops answering).
 */
public class WaitingDialogManager {
    private static WaitingDialogManager instance;
    private final List<ProgressDialog> dialogs = new ArrayList<>();

    private WaitingDialogManager() {

    }

    public static synchronized WaitingDialogManager getInstance() {
        if (instance == null) {
            instance = new WaitingDialogManager();
        }
        return instance;
    }

    public synchronized void addDialog(ProgressDialog dialog) {
        if (dialog != null && !dialogs.contains(dialog)) {
            dialogs.add(dialog);
        }
    }

    public synchronized void removeDialog(ProgressDialog dialog) {
        dialogs.remove(dialog);
    }

    /**
     * Dismisses every tracked dialog that is still showing and forgets them all. Safe from any
     * thread: Dialog.dismiss posts to the dialog's own thread when needed.
     */
    public synchronized void closeAll() {
        for (ProgressDialog dialog : dialogs) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        dialogs.clear();
    }
}
