-- Stand-in for the platform's own tables that this module reads.
CREATE TABLE IF NOT EXISTS t_bd_materialpurinfo (fid BIGINT, fmasterid BIGINT);
CREATE TABLE IF NOT EXISTS t_bd_materialsalinfo (fid BIGINT, fmasterid BIGINT);
CREATE TABLE IF NOT EXISTS t_bd_operatorgroup (fid BIGINT, forgid BIGINT, foperatorgrouptype VARCHAR(20));
CREATE TABLE IF NOT EXISTS t_org_relation (forgid BIGINT, ftoorgid BIGINT, ffromviewtype VARCHAR(10), ftoviewtype VARCHAR(10), fenable CHAR(1));
