/*
 * Runs a fixed command from the SuCommand enum and collects its standard output line by line.
 * execute starts the process, logs and stores each line, then closes the reader and destroys the
 * process in a finally block before returning the list.
 */
package app.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class CommandRunner {
    public static String LOG_TAG = "a.a.a.b.c";
    public enum SuCommand {
        /**
         * Each constant holds a full argument array that goes straight to exec, so no shell parses
         * it.
         */
        check_su_binary(new String[]{"/system/xbin/which","su"});
        public String[] command;
        SuCommand(String[] command){
            this.command = command;
        }
    }

    public ArrayList<String> execute(SuCommand command){
        ArrayList<String> output = new ArrayList<String>();
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(command.command);
        } catch (Exception e) {
            // Returns null rather than an empty list, so callers can tell a failed start from
            // empty output.
            return null;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(process.getInputStream()));
        String line = null;
        try {
            while ((line = in.readLine()) != null) {
                Log.d(LOG_TAG,"--> Line received: " + line);
                output.add(line);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // closes the process's other streams as well
            process.destroy();
        }

        Log.d(LOG_TAG,"--> Full response was: " + output);
        return output;
    }

}
