/*
 * Unvalidated public fields; unset strings stay null and Source stays 0.
 */
package Fastcash.API.Receivers.Parameters;

public class Cancelation {
    public String Tid;
    public String Custom;
    public int Source;
    public String Reason;
}
