package com.baidu.gamesdk;

/** Stand-in for the game SDK's callback: a result code, its description and the call's data. */
public interface IResponse<T> {
	void onResponse(int resultCode, String resultDesc, T extraData);
}
