/*
 * Stand-in for Toaster's white style (see ../Toaster.java): the toasts keep the system's look.
 */
package com.hjq.toast.style;

public class WhiteToastStyle {
}
