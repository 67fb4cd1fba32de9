/*
 * Stand-in for Alibaba's NUI speech SDK (com.alibaba.idst.nui.KwsResult): a wake-word result. The
 * stand-in never reports one; the type is only named in the callback.
 */
package com.alibaba.idst.nui;

public class KwsResult {
}
