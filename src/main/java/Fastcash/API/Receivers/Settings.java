/*
 * Loads publisher settings once from fastcash.properties on the classpath and exposes them through
 * a lazily created singleton. getInstance checks the instance twice, once outside and once inside
 * a lock on the class, so concurrent first calls build it only once. The volatile field makes the
 * finished object visible to other threads.
 */
package Fastcash.API.Receivers;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Settings {

    private static volatile Settings instance = null;

    public int Pid;
    public String OnlineCreditKey;
    public String CreditConsultKey;
    public String CancelationKey;
    public List<String> IpAddressesWhitelist;

    protected Settings() {
        Properties prop = new Properties();

        try (InputStream inputStream = getClass().getResourceAsStream("/fastcash.properties")) {
            prop.load(inputStream);

        } catch (IOException ioEx) {
            Logger.getLogger(Settings.class.getName()).log(Level.SEVERE, null, ioEx);
            throw new UncheckedIOException(ioEx);
        }

        // parseInt throws NumberFormatException if Pid is missing or is not a whole number.
        Pid = Integer.parseInt(prop.getProperty("Pid"));
        OnlineCreditKey = prop.getProperty("OnlineCreditKey");
        CreditConsultKey = prop.getProperty("CreditConsultKey");
        CancelationKey = prop.getProperty("CancelationKey");

        IpAddressesWhitelist = new ArrayList<String>();
        String ips = prop.getProperty("IPAddressesWhitelist");
        // Entries are split on commas without trimming, so a space after a comma stays part of the
        // address that verifyIPAddress matches.
        IpAddressesWhitelist.addAll(Arrays.asList(ips.split(",")));
    }

    public static Settings getInstance() {
        if (instance == null) {
            // Synchronized Thread-Safe Singleton with Lazy Initialization. 
            
            synchronized (Settings.class) {
                if (instance == null) {
                    instance = new Settings();
                }
            }
        }

        return instance;
    }
}
