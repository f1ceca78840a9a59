/*
 * Per-publisher settings: the Pid, one signing key for each callback kind, and the allowed source
 * addresses.
 */
package Fastcash.API.Receivers;

import java.util.List;

public class Configuration {

    public int Pid;
    public String OnlineCreditKey;
    public String CreditConsultKey;
    public String CancelationKey;
    public List<String> IpAddressesWhitelist;
}
