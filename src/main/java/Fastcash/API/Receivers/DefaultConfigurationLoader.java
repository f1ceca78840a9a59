/*
 * Builds a Configuration from the Settings singleton.
 */
package Fastcash.API.Receivers;

public class DefaultConfigurationLoader implements IConfigurationLoader {

    public DefaultConfigurationLoader() {
    }

    /**
     * The pid argument is not read, so every call returns the same values; the whitelist list is
     * shared with Settings rather than copied.
     */
    @Override
    public Configuration load(int pid) {
        Settings s = Settings.getInstance();

        Configuration c = new Configuration();
        c.Pid = s.Pid;
        c.OnlineCreditKey = s.OnlineCreditKey;
        c.CreditConsultKey = s.CreditConsultKey;
        c.CancelationKey = s.CancelationKey;
        c.IpAddressesWhitelist = s.IpAddressesWhitelist;

        return c;
    }
}
