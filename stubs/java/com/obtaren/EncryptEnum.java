// Small stand-in for the Obtaren analytics agent (com.obtaren), written from the app's calls:
// how uploaded event data is to be encrypted.
package com.obtaren;

public enum EncryptEnum {
    AES
}
