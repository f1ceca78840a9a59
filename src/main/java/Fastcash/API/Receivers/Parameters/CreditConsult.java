package Fastcash.API.Receivers.Parameters;

/**
 * Nothing is validated here, so unset strings stay null and ValueReceived stays 0.0.
 */
public class CreditConsult {
    public String Tid;
    public double ValueReceived;
    public String Custom;
}
