{"status":"success","message":"device registered"}
