/*
 * Stand-in for Alibaba's NUI speech SDK (com.alibaba.idst.nui.AsrResult): one recognition result,
 * asrResult holding the service's JSON. Only the member the app reads.
 */
package com.alibaba.idst.nui;

public class AsrResult {
    public String asrResult;
}
