package com.iu.love.local.app;

public interface IUserChecker {
    void onSigIn();

    void onNotSigIn();
}
