// Stand-in for com.applovin.mediation.MaxError (AppLovin MAX SDK): why a load or display failed.
package com.applovin.mediation;

public interface MaxError {
    int getCode();

    String getMessage();
}
