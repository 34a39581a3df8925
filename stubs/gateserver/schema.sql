-- Stand-in for the plant's server database:
-- the tables the kiosk app's SQL touches. Idempotent: drops and recreates the tables.
CREATE DATABASE IF NOT EXISTS gateapp CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
USE gateapp;

DROP TABLE IF EXISTS accounts;
DROP TABLE IF EXISTS conf_visitortype;
DROP TABLE IF EXISTS log_visitor;

-- Kiosk accounts; the server checks CONCAT(idplant, email, password) against the request.
CREATE TABLE accounts (
  idplant  INT          NOT NULL,
  email    VARCHAR(128) NOT NULL,
  password VARCHAR(128) NOT NULL,
  PRIMARY KEY (idplant, email)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE conf_visitortype (
  id      INT          NOT NULL PRIMARY KEY,
  name    VARCHAR(64)  NOT NULL,
  idorder INT          NOT NULL DEFAULT 0
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

CREATE TABLE log_visitor (
  Id            BIGINT       NOT NULL AUTO_INCREMENT PRIMARY KEY,
  TGUID         VARCHAR(64)  NULL,
  IdVisitorCode VARCHAR(64)  NULL,
  CardNumber    VARCHAR(64)  NULL,
  IdUserVisitor BIGINT       NULL,
  UserName      VARCHAR(255) NULL,
  Email         VARCHAR(255) NULL,
  PhoneMobile   VARCHAR(64)  NULL,
  VisitorType   INT          NULL,
  UserDocument  VARCHAR(255) NULL,
  Society       VARCHAR(255) NULL,
  InternalRef   VARCHAR(255) NULL,
  EnterDone     BIT(1)       NOT NULL DEFAULT b'0',
  EnterTime     DATETIME     NULL,
  ExitDone      BIT(1)       NOT NULL DEFAULT b'0',
  ExitTime      DATETIME     NULL,
  RuleSigned    BIT(1)       NOT NULL DEFAULT b'0',
  DtInsert      DATETIME     NOT NULL DEFAULT CURRENT_TIMESTAMP,
  KEY ix_code (IdVisitorCode),
  KEY ix_card (CardNumber),
  KEY ix_name (UserName)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;
