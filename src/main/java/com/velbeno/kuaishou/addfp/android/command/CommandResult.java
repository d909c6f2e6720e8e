/*
 * Carries a command's integer result code and its success and error message strings in public,
 * mutable fields, and renders all three as one text.
 */
package com.velbeno.kuaishou.addfp.android.command;

import shared.util.text.builder.StringBuilderHelper;

public class CommandResult {
    public String errorMsg;
    public int resultCode;
    public String successMsg;

    public CommandResult(int resultCode, String successMsg, String errorMsg) {
        this.resultCode = resultCode;
        this.successMsg = successMsg;
        this.errorMsg = errorMsg;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("CommandResult{result=");
        sb.append(this.resultCode);
        sb.append(", successMsg='");
        // The quote and brace characters passed here delimit successMsg and errorMsg, and both
        // helper calls continue the same builder, so their order must match the label text.
        StringBuilderHelper.appendValueAndText(sb, this.successMsg, '\'', ", errorMsg='");
        return StringBuilderHelper.finishWithValue(sb, this.errorMsg, '\'', '}');
    }
}
