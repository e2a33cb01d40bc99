/*
 * View contract requiring only a Context, which presenters reach through it.
 */
package com.rensanex.smart.smarthome.mvp;

import android.content.Context;

public interface BaseView {
    Context getContext();
}
