package app.sdk.core.util;

import java.util.ArrayList;

import app.util.CommandRunner;

public class FlagUtil {
    // Whether the device has an su binary (it is rooted)
    public static boolean hasSuBinary() {
        ArrayList<String> output = new CommandRunner().execute(CommandRunner.SuCommand.check_su_binary);
        return output != null && !output.isEmpty();
    }
}
