-- Entry tables of the operator material control bills.
CREATE TABLE IF NOT EXISTS t_msbd_puropmatctrlentry (fid BIGINT, fentryid BIGINT, fmaterialid BIGINT, fmaterialmasterid BIGINT DEFAULT 0);
CREATE TABLE IF NOT EXISTS t_msbd_salopmatctrlentry (fid BIGINT, fentryid BIGINT, fmaterialid BIGINT, fmaterialmasterid BIGINT DEFAULT 0);
