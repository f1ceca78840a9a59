package Fastcash.API.Receivers.Parameters;

/**
 * Nothing is validated here, so unset strings stay null and an unset ValueReceived is 0.0.
 */
public class CreditConsult {
    public String Tid;
    public double ValueReceived;
    public String Custom;
}
