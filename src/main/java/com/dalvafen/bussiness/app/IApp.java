package com.dalvafen.bussiness.app;

/**
 * The application as the modules see it. initSecondStep runs the start-up work that waits for
 * the user's consent to the privacy policy.
 */
public interface IApp {

    void initSecondStep();
}
