// Stand-in for Firebase Auth's internal sign-in callback: the response finishes the credential request.
package authapi;

import androidx.appcompat.widget.m_2;

import app.wiring.TaggedHolder;
import errors.StatusMapper;

public final class SignInCallback implements ResponseCallback {
    public final TaggedHolder holder;
    public final m_2 callbacks;
    public final int kind;

    public SignInCallback(TaggedHolder holder, m_2 callbacks, int kind) {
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
        callbacks.A(StatusMapper.fromError(error));
    }
}
