// Stand-in for Firebase Auth's internal sign-in callback: the response finishes the credential request.
package authapi;

import app.wiring.TaggedHolder;
import errors.StatusMapper;

public final class SignInCallback implements ResponseCallback {
    public final TaggedHolder holder;
    public final AuthCallbackHolder callbacks;
    public final int kind;

    public SignInCallback(TaggedHolder holder, AuthCallbackHolder callbacks, int kind) {
        this.holder = holder;
        this.callbacks = callbacks;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        TaggedHolder.finishCredentialRequest(holder, (SignInResponse) result, callbacks, this);
    }

    @Override
    public void onError(String error) {
        callbacks.sendFailure(StatusMapper.fromError(error));
    }
}
