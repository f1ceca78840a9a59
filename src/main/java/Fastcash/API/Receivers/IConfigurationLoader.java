/*
 * Supplies a publisher's Configuration; BaseReceiver throws when it gets null.
 */
package Fastcash.API.Receivers;

public interface IConfigurationLoader {
    Configuration load(int pid);
}
